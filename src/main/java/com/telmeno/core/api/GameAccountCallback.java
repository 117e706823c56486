package com.telmeno.core.api;

import com.telmeno.core.net.decode.GameAccountLoginResponse;

/**
 * The game page's side of {@link GameAccountApi#checkAntiAddiction}: one answer (success or
 * failure) per check that returned false.
 */
public interface GameAccountCallback {
    /**
     * The user tapped the user-protocol link of a login or register dialog: the page opens it.
     */
    void onNeedLogin();

    /**
     * A dialog of the check is shown.
     */
    void onShow();

    /**
     * Called with the failure's message; this is the check's failure answer.
     */
    void onLoginFailed(String message);

    /**
     * Called with the server's login answer; this is the check's success answer.
     */
    void onLoginSuccess(GameAccountLoginResponse response);

    /**
     * The check is over: it shows no more dialogs; its answer follows.
     */
    void onDismiss();

    /**
     * The user tapped the privacy-policy link of a login or register dialog: the page opens it.
     */
    void onNeedRealName();
}
