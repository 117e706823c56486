package com.telmeno.core.common;

import java.io.Serializable;

/**
 * The app an ad offers: where to fetch it, its name and package, whether its download is confirmed
 * and shown in a notification, and whether the app market opens instead.
 */
public class CommonAdDownloadInfo implements Serializable {
    /**
     * These fields make up the serialized form. Changing the field list changes the default serial
     * version, so older serialized copies stop reading back. Strings stay null and flags false
     * until set.
     */
    private String downloadUrl;
    private String appName;
    private String packageName;
    private boolean needNotify;
    private boolean jumpMarket;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }

    public boolean isJumpMarket() {
        return jumpMarket;
    }

    public void setJumpMarket(boolean jumpMarket) {
        this.jumpMarket = jumpMarket;
    }
}
