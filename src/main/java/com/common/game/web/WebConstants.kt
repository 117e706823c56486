package com.common.game.web

import com.common.game.StringDecoder

object WebConstants {

    @JvmField
    val URL_PRIMARY = StringDecoder.decode("")
    @JvmField
    val URL_SECONDARY = StringDecoder.decode("")
    @JvmField
    val URL_TERTIARY = StringDecoder.decode("")

    @JvmField
    val HEADER_TOKEN = StringDecoder.decode("")
    @JvmField
    val HEADER_USER = StringDecoder.decode("")
    @JvmField
    val HEADER_APP = StringDecoder.decode("")
    @JvmField
    val HEADER_DEVICE = StringDecoder.decode("")
}
