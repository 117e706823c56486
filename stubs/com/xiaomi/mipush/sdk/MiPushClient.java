/* Stand-in for Xiaomi push (not served): the client the app registers with. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {
    private MiPushClient() {
    }

    /**
     * This does nothing, while Xiaomi's client registers with its push service.
     */
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
