/*
 * Part of the ad/account SDK stand-in (see adcore/core/SceneAdSdk): the SDK's AES helper, which the
 * app uses to encrypt device facts in its requests (AES/ECB/PKCS5 with the SDK's key, Base64 out).
 */
package com.telmeno.core.encode;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AESUtils {
    private static final byte[] KEY = "telmeno-sdk-key!".getBytes(StandardCharsets.UTF_8);

    private AESUtils() {
    }

    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
