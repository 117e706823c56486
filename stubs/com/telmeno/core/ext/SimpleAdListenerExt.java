/*
 * Stand-in for the ad SDK's empty listener (see AdWorkerExt): callers override what they need.
 */
package com.telmeno.core.ext;

import com.telmeno.core.adcore.core.bean.ErrorInfo;

public class SimpleAdListenerExt implements IAdListenerExt {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String message) {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onStimulateSuccess() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onSkippedVideo() {
    }
}
