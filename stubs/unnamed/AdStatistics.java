/*
 * Part of the ad/account SDK stand-in (see com/telmeno/core/adcore/core/SceneAdSdk): the SDK's upload
 * of its ad statistics to its own servers (not rebuilt); each event is only logged.
 */
package unnamed;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public final class AdStatistics {
    private AdStatistics() {
    }

    private static void upload(String event, StatisticsAdBean bean) {
        AdLog.log("AdStatistics", event + " " + bean);
    }

    public static void uploadDownloadStart(StatisticsAdBean bean) {
        upload("download start", bean);
    }

    public static void uploadDownloadFinish(StatisticsAdBean bean) {
        upload("download finish", bean);
    }

    public static void uploadInstallStart(StatisticsAdBean bean) {
        upload("install start", bean);
    }

    public static void uploadInstallFinish(StatisticsAdBean bean) {
        upload("install finish", bean);
    }
}
