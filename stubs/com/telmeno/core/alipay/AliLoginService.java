/*
 * Stand-in for the ad/account SDK's Alipay sign-in module (a sign-in service, not rebuilt): the
 * IAliLoginService the SDK facade hands the app's sign-in to, and the SDK's IUserService, which
 * says whether its user has authorized Alipay. How the user answers is a plain setting that only
 * tests change: `answer` (signs in as `userId`, cancels, or lacks the Alipay app). The
 * authorization the user gave is kept. Answers come on the main thread.
 */
package com.telmeno.core.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.services.IAliLoginService;
import com.telmeno.core.base.services.IUserService;

public final class AliLoginService implements IAliLoginService, IUserService {
    public enum Answer { SIGN_IN, CANCEL, NOT_INSTALLED }

    public static volatile Answer answer = Answer.SIGN_IN;
    public static volatile String userId = "2088000000000001";

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean authorized;

    @Override
    public void callAliLoginAuthorize(Activity activity, IAliCallback callback) {
        main.post(() -> {
            if (answer == Answer.SIGN_IN) {
                authorized = true;
                callback.onLoginSuccessful(new AliLoginResult(userId));
            } else {
                callback.onLoginFailure(answer == Answer.CANCEL ? "用户取消" : "未安装支付宝");
            }
        });
    }

    @Override
    public boolean hasBindAliInfo() {
        return authorized;
    }
}
