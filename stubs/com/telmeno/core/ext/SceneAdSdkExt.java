/*
 * Stand-in for the SDK's extension entry (SceneAdExt, owner of the do_ package): the SDK's full
 * start once the user agreed.
 */
package com.telmeno.core.ext;

import android.app.Application;
import com.telmeno.core.adcore.core.mangzhong;
import com.telmeno.core.adcore.core.xiaoman;

public final class SceneAdSdkExt {
    private SceneAdSdkExt() {
    }

    public static void init(Application application, xiaoman config, Object extra, ShuMengDeviceStateListener listener) {
        mangzhong.start(application, config);
    }
}
