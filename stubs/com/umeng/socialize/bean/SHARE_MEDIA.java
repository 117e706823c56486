/* Part of the Umeng share stand-in (see UMShareAPI): the platforms the app signs in with. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    ALIPAY
}
