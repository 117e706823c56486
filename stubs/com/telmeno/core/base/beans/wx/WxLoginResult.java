/* Part of the ad/account SDK stand-in (see adcore/core/SceneAdSdk): a WeChat authorisation result. */
package com.telmeno.core.base.beans.wx;

public class WxLoginResult {
    public final boolean authorized;

    public WxLoginResult(boolean authorized) {
        this.authorized = authorized;
    }
}
