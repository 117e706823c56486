package com.common.game

/**
 * The helper that the code calls for its hidden strings. It decodes nothing: each call hands its
 * argument back unchanged, so keys stay the encoded text.
 */
object StringDecoder {
    /**
     * JvmStatic, so Java callers write StringDecoder.decode without INSTANCE.
     */
    @JvmStatic
    fun decode(value: String): String = value
}
