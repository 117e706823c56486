/* Part of the ad/account SDK stand-in (see SceneAdSdk): the statistics channel the app hands the SDK. */
package com.telmeno.core.adcore.core;

public interface StatChannel {
    void onStat();
}
