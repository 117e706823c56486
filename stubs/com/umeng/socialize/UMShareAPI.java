/*
 * Stand-in for Umeng share's social sign-in (com.umeng.umsdk:share-core, not served; a sign-in
 * service is not rebuilt). Called members only. How the user answers is a plain setting that only
 * tests change: `answer` (signs in, cancels, or lacks the platform's app) and `PROFILE`, what the
 * platform hands over for the user who signs in. Answers come on the main thread, as the SDK's do.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMSSOHandler;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class UMShareAPI {
    public enum Answer { SIGN_IN, CANCEL, NOT_INSTALLED }

    public static volatile Answer answer = Answer.SIGN_IN;
    /** The signed-in user's profile, under the SocialInfo names the app fills from it. */
    public static final Map<String, String> PROFILE = new HashMap<>();

    static {
        PROFILE.put("unionid", "union-0001");
        PROFILE.put("openid", "open-0001");
        PROFILE.put("name", "微信用户");
        PROFILE.put("iconurl", "http://127.0.0.1/icon.png");
    }

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Map<SHARE_MEDIA, UMSSOHandler> handlers = new EnumMap<>(SHARE_MEDIA.class);

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * The platform is ignored here; one setting answers for all, while the SDK checks that
     * platform's app.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return answer != Answer.NOT_INSTALLED;
    }

    public synchronized UMSSOHandler getHandler(SHARE_MEDIA platform) {
        return handlers.computeIfAbsent(platform, UMSSOHandler::new);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        getHandler(platform).getPlatformInfo(listener);
    }
}
