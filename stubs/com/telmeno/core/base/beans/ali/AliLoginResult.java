/* Part of the Alipay sign-in stand-in (see com.telmeno.core.alipay.AliLoginService): the signed-in user. */
package com.telmeno.core.base.beans.ali;

public class AliLoginResult {
    private final String aliUserId;

    public AliLoginResult(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public String getAliUserId() {
        return aliUserId;
    }
}
