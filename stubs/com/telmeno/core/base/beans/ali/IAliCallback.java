/* Part of the Alipay sign-in stand-in (see com.telmeno.core.alipay.AliLoginService): how it answers. */
package com.telmeno.core.base.beans.ali;

public interface IAliCallback {
    void onLoginSuccessful(AliLoginResult result);

    void onLoginFailure(String message);
}
