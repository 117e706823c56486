package com.base.util

import java.security.MessageDigest

/**
 * Text is hashed as UTF-8; the result is always 32 hex digits, e.g. "abc" gives
 * 900150983cd24fb0d6963f7d28e17f72.
 */
object SignHelper {
    /** Lower-case hex MD5 of [text]. */
    fun sign(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { String.format("%02x", it) }
}
