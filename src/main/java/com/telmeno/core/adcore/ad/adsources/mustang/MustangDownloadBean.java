package com.telmeno.core.adcore.ad.adsources.mustang;

import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

/**
 * One download of MustangDownloadManager: the app it fetches, its ad plan (may be null) and when its
 * notification was last refreshed.
 */
class MustangDownloadBean {
    private final String downloadUrl;
    private final String appName;
    private final String packageName;
    private final AdPlanDto adPlanDto;
    /**
     * Not final: it changes on each notification refresh and is 0 until first set.
     */
    private long lastUpdateTime;

    /**
     * Everything except the refresh time is fixed at creation.
     */
    MustangDownloadBean(String downloadUrl, String appName, String packageName, AdPlanDto adPlanDto) {
        this.downloadUrl = downloadUrl;
        this.appName = appName;
        this.packageName = packageName;
        this.adPlanDto = adPlanDto;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * May be null.
     */
    public AdPlanDto getAdPlanDto() {
        return adPlanDto;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
