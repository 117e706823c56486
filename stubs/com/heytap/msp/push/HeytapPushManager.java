/* Stand-in for OPPO (HeyTap) push (not served): the push manager the app starts and registers with. */
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.heytap.msp.push.callback.ICallBackResultService;
import stub.push.RegistrationIds;

public final class HeytapPushManager {
    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
    }

    /**
     * Always true here; HeyTap's checks the device first.
     */
    public static boolean isSupportPush(Context context) {
        return true;
    }

    /** Registers the device; the callback gets code 0 and the registration id. */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        String id = RegistrationIds.of(context, "oppo");
        new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(0, id));
    }
}
