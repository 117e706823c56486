/*
 * Stand-in for the SDK's extension entry (SceneAdExt, owner of the do_ package): the SDK's full
 * start once the user agreed. It starts the core and registers the extension's receiver of
 * connectivity changes, which reports the device's indicators when its IP changes.
 */
package com.telmeno.core.ext;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.adcore.core.SceneAdParams;
import do_.do_.do_.do_.IpChangeReceiver;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SceneAdSdkExt {
    /** The key of today's reward-video count in the extension's preferences. */
    public static String dateTimeKey = "ext_reward_video_count_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());

    private static IpChangeReceiver receiver;

    private SceneAdSdkExt() {
    }

    public static void init(Application application, SceneAdParams config, Object extra, ShuMengDeviceStateListener listener) {
        SceneAdSdk.start(application, config);
        if (receiver == null) {
            receiver = new IpChangeReceiver(application);
            application.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }
}
