/* Stand-in for Umeng share (com.umeng.umsdk:share-core, not served): the share platforms' keys. */
package com.umeng.socialize;

public final class PlatformConfig {
    private static String weixinId = "";
    private static String weixinSecret = "";

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
        weixinSecret = appSecret;
    }

    public static String weixinId() {
        return weixinId;
    }
}
