/*
 * Part of the ad/account SDK stand-in (see adcore/core/mangzhong): the encoding of the SDK
 * server's bodies (Base64 of the UTF-8 text).
 */
package com.telmeno.core.encode;

import android.util.Base64;
import java.nio.charset.StandardCharsets;

public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
