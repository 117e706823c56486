package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.common.CommonAdDownloadInfo;

import java.io.Serializable;

/** A direct ad's plan, as a download action carries it (JSON): the app to fetch and its statistics. */
public class AdPlanDto implements Serializable {
    /**
     * The class is Serializable so it can travel as an intent extra. Each field's type must be
     * serializable too, or writing the extra fails.
     */
    private CommonAdDownloadInfo commonAdDownloadInfo;
    private StatisticsAdBean statisticsAdBean;

    public CommonAdDownloadInfo getCommonAdDownloadInfo() {
        return commonAdDownloadInfo;
    }

    public void setCommonAdDownloadInfo(CommonAdDownloadInfo commonAdDownloadInfo) {
        this.commonAdDownloadInfo = commonAdDownloadInfo;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        this.statisticsAdBean = statisticsAdBean;
    }
}
