/* Part of the ad/account SDK stand-in (see adcore/core/SceneAdSdk): WeChat login results. */
package com.telmeno.core.base.beans.wx;

public interface IWxCallback {
    void loginCallback(WxUserLoginResult result);

    void onWxLoginAuthorizeResult(WxLoginResult result);
}
