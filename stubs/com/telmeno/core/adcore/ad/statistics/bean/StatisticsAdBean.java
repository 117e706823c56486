/*
 * Part of the ad/account SDK stand-in (see adcore/core/SceneAdSdk): the statistics record of one ad,
 * which the SDK's statistics upload (unnamed/AdStatistics) takes; its fields are read by no code here.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import java.io.Serializable;

public class StatisticsAdBean implements Serializable {
}
