/*
 * Stand-in for the in-house ad/account SDK's facade (the SDK itself, an ad and sign-in service, is
 * not rebuilt). Called members only, named by what the app calls them for:
 * restricted/full start, the privacy agreement (a plain dialog with agree/refuse), the install's
 * channel lookup (asked of the app's server, the `server_url` setting), the WeChat login callback
 * and the account and device ids the SDK would hold; its Alipay sign-in and user services
 * (com.telmeno.core.alipay), the user behaviours it reports and its logout (the account SDK's).
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.telmeno.core.alipay.AliLoginService;
import com.telmeno.core.api.GameAccountApi;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.services.IAliLoginService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreementCallback;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

public final class SceneAdSdk {
    /** The path of the app's server that answers the channel lookup. */
    public static final String CHANNEL_PATH = "/sdk/channel/attribution";
    /** The path of the app's server that takes the user behaviours the SDK reports. */
    public static final String BEHAVIOR_PATH = "/sdk/behavior";

    private static Application application;
    private static boolean restricted = true;
    private static boolean started;
    private static SceneAdParams config;
    private static IWxCallback wxCallback;

    static {
        AliLoginService aliLogin = new AliLoginService();
        ServiceManager.register(IAliLoginService.class, aliLogin);
        ServiceManager.register(IUserService.class, aliLogin);
    }

    private SceneAdSdk() {
    }

    /** Restricted mode (no privacy agreement yet) on or off. */
    public static void setRestrictedMode(Application app, boolean restrictedMode) {
        application = app;
        restricted = restrictedMode;
    }

    public static boolean isRestricted() {
        return restricted;
    }

    /** The restricted start, before the privacy agreement: the config is kept, nothing is sent. */
    public static void preInit(Application app, SceneAdParams sdkConfig) {
        application = app;
        config = sdkConfig;
    }

    /** The full start (made by SceneAdSdkExt.init once the user agreed). */
    public static void start(Application app, SceneAdParams sdkConfig) {
        application = app;
        config = sdkConfig;
        restricted = false;
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }

    public static SceneAdParams config() {
        return config;
    }

    /**
     * Hands one of the SDK's statistics events (an ad shown, clicked, ...) to the app's hook that
     * the config names (an IThirdPartyStatistics); nothing when the app named none.
     */
    public static void statistics(Context context, String eventName, JSONObject data) {
        if (config == null || config.statisticsClass() == null) {
            return;
        }
        try {
            Object hook = config.statisticsClass().getDeclaredConstructor().newInstance();
            ((IThirdPartyStatistics) hook).execUpload(context, eventName, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the SDK the app's statistics channel; the SDK keeps what it is given. */
    public static StatChannel statChannel(StatChannel statChannel) {
        return statChannel;
    }

    public static void setWxCallback(IWxCallback callback) {
        wxCallback = callback;
    }

    /** Starts the SDK's device-id dependent work once ids are ready (no such work in this stand-in). */
    public static void onDeviceIdReady() {
    }

    /** The SDK's account prefix for an app user id ("" when signed out). */
    public static String getAccountPrefix(String userId) {
        return userId == null ? "" : userId;
    }

    /** Whether the SDK's account is on: its user service and Alipay sign-in (this stand-in has it). */
    public static boolean isAccountEnabled() {
        return true;
    }

    /** The Alipay sign-in, through the SDK's IAliLoginService. */
    public static void callAliLoginAuthorize(Activity activity, IAliCallback callback) {
        ServiceManager.getService(IAliLoginService.class).callAliLoginAuthorize(activity, callback);
    }

    /** The account SDK's logout (it asks the user to confirm). */
    public static void logout(Activity activity) {
        GameAccountApi.getInstance().logout();
    }

    /** Reports a user behaviour (its type and value) to the SDK's server, in the background. */
    public static void triggerBehavior(int type, String value) {
        Context context = application;
        new Thread(() -> {
            try {
                post(context, BEHAVIOR_PATH, new JSONObject().put("type", type).put("value", value));
            } catch (Exception e) {
                // a behaviour the server did not take is dropped, as the SDK's reports are
            }
        }, "sdk-behavior").start();
    }

    /** The signed-in SDK account's number (none: 0). */
    public static long getAccountId() {
        return 0;
    }

    /** The device ids the SDK reads from the system (none on this host). */
    public static DeviceIds deviceIds() {
        return DeviceIds.INSTANCE;
    }

    public static final class DeviceIds {
        static final DeviceIds INSTANCE = new DeviceIds();

        public String getOaid() {
            return null;
        }

        public String getCdid() {
            return null;
        }
    }

    /** Shows the privacy agreement: 0 when shown, then agree (onAgree()) or refuse (2). */
    public static void showPrivacyAgreement(Activity activity, PrivacyAgreementCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意《用户协议》和《隐私政策》后开始使用。")
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> callback.onAgree())
                .setNegativeButton("不同意", (d, which) -> callback.onStep(2))
                .create();
        dialog.show();
        callback.onStep(0);
    }

    /** What the channel lookup answered. */
    public static final class ChannelResult {
        private final int code;
        private final String activityChannel;
        private final boolean natureChannel;

        ChannelResult(int code, String activityChannel, boolean natureChannel) {
            this.code = code;
            this.activityChannel = activityChannel;
            this.natureChannel = natureChannel;
        }

        public int getCode() {
            return code;
        }

        public String getActivityChannel() {
            return activityChannel;
        }

        public boolean isNatureChannel() {
            return natureChannel;
        }
    }

    public interface ChannelCallback {
        void onResult(ChannelResult result);
    }

    /**
     * Looks up the channel the install came from (type 1: at start). Answered on the main thread;
     * null when the server gives no answer.
     */
    public static void queryChannel(int type, ChannelCallback callback) {
        Context context = application;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ChannelResult result = null;
            try {
                JSONObject body = new JSONObject().put("type", type).put("packageName", context.getPackageName());
                JSONObject answer = post(context, CHANNEL_PATH, body);
                result = new ChannelResult(answer.optInt("code", -1), answer.optString("activityChannel", null),
                        answer.optBoolean("natureChannel", true));
            } catch (Exception e) {
                result = null;
            }
            ChannelResult done = result;
            main.post(() -> callback.onResult(done));
        }, "sdk-channel").start();
    }

    static JSONObject post(Context context, String path, JSONObject body) throws Exception {
        int id = context.getResources().getIdentifier("server_url", "string", context.getPackageName());
        HttpURLConnection http = (HttpURLConnection) new URL(context.getString(id) + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setConnectTimeout(5000);
        http.setReadTimeout(5000);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (http.getResponseCode() != 200) {
            throw new IllegalStateException("HTTP " + http.getResponseCode());
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
        }
        return new JSONObject(buffer.toString("UTF-8"));
    }
}
