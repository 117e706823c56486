/*
 * Part of the Umeng share stand-in (see UMShareAPI): one platform's sign-in. It asks the user (the
 * stand-in's setting) and keeps the authorization the user gave until deleteAuth removes it.
 */
package com.umeng.socialize.handler;

import android.os.Handler;
import android.os.Looper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.HashMap;

public class UMSSOHandler {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final SHARE_MEDIA platform;
    private boolean authorized;

    public UMSSOHandler(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public boolean isAuthorize() {
        return authorized;
    }

    public void authorize(UMAuthListener listener) {
        ask(listener, ACTION_AUTHORIZE);
    }

    public void deleteAuth(UMAuthListener listener) {
        authorized = false;
        if (listener != null) {
            MAIN.post(() -> listener.onComplete(platform, ACTION_DELETE, new HashMap<>()));
        }
    }

    /** The signed-in user's profile; the user is asked first if the app holds no authorization. */
    public void getPlatformInfo(UMAuthListener listener) {
        if (authorized) {
            MAIN.post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(UMShareAPI.PROFILE)));
        } else {
            ask(listener, ACTION_GET_PROFILE);
        }
    }

    private void ask(UMAuthListener listener, int action) {
        MAIN.post(() -> {
            listener.onStart(platform);
            switch (UMShareAPI.answer) {
                case SIGN_IN:
                    authorized = true;
                    listener.onComplete(platform, action, new HashMap<>(UMShareAPI.PROFILE));
                    break;
                case CANCEL:
                    listener.onCancel(platform, action);
                    break;
                default:
                    listener.onError(platform, action, new IllegalStateException(platform + " is not installed"));
            }
        });
    }
}
