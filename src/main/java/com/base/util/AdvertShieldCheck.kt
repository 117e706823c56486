package com.base.util

import com.base.channel.ChannelConfig

object AdvertShieldCheck {

    /**
     * Ads are allowed unless the channel's config shields them.
     */
    fun isAdvertAllowed(): Boolean {
        return !ChannelConfig.advertShield
    }
}
