/*
 * Stand-in for OPPO push (not served): HeytapPushManager, under the call site's obfuscated names:
 * lichun(ctx, debug) init, jingzhe(ctx) isSupportPush, lichun(ctx, key, secret, cb) register.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import stub.push.RegistrationIds;

public final class ud {
    private ud() {
    }

    public static void lichun(Context context, boolean debug) {
    }

    public static boolean jingzhe(Context context) {
        return true;
    }

    /** Registers the device; the callback gets code 0 and the registration id. */
    public static void lichun(Context context, String appKey, String appSecret, ue callback) {
        String id = RegistrationIds.of(context, "oppo");
        new Handler(Looper.getMainLooper()).post(() -> callback.lichun(0, id));
    }
}
