/* Part of the ad/account SDK stand-in (see adcore/core/SceneAdSdk): the account a WeChat login gave. */
package com.telmeno.core.base.beans.wx;

public class WxUserLoginResult {
    public final String userId;

    public WxUserLoginResult(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
