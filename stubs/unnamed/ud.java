/*
 * Stand-in for OPPO push (not served): HeytapPushManager, under the call site's obfuscated names:
 * lichun(ctx, debug) init, jingzhe(ctx) isSupportPush, lichun(ctx, key, secret, cb) register.
 */
package unnamed;

import android.content.Context;

public final class ud {
    private ud() {
    }

    public static void lichun(Context context, boolean debug) {
    }

    public static boolean jingzhe(Context context) {
        return true;
    }

    public static void lichun(Context context, String appKey, String appSecret, ue callback) {
    }
}
