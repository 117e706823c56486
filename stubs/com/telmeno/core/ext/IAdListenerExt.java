/*
 * Stand-in for the ad SDK's listener of one ad (see AdWorkerExt): what happens to the ad, in the
 * order a user meets it. Called members only.
 */
package com.telmeno.core.ext;

import com.telmeno.core.adcore.core.bean.ErrorInfo;

public interface IAdListenerExt {
    void onAdLoaded();

    void onAdFailed(String message);

    void onAdShowed();

    void onAdShowFailed();

    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdClicked();

    void onAdClosed();

    void onVideoFinish();

    void onStimulateSuccess();

    void onRewardFinish();

    void onSkippedVideo();
}
