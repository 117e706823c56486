/*
 * Part of the ad/account SDK stand-in (see adcore/core/SceneAdSdk): the encoding of the SDK
 * server's bodies (Base64 of the UTF-8 text) and the file name it gives a download's URL (its MD5).
 */
package com.telmeno.core.encode;

import android.util.Base64;
import com.blankj.utilcode.util.EncryptUtils;
import java.nio.charset.StandardCharsets;

public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String encode(String text) {
        return EncryptUtils.encryptMD5ToString(text);
    }
}
