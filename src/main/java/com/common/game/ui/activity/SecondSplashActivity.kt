/*
 * Shows a full-screen splash ad in the ad_container view and finishes once the ad run ends.
 * showSplash builds an AdWorkerExt for a single scene request, with the container as its banner
 * target, and calls load. The listener calls show only from onAdLoaded, so showing always follows
 * a successful load. A load or show failure, a close, a skip or a finished video all go to
 * closeSplash. The show, click, reward and stimulate callbacks do nothing.
 */
package com.common.game.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.common.game.StringDecoder
import com.common.game.R
import com.telmeno.core.adcore.core.AdWorkerParams
import com.telmeno.core.adcore.core.bean.ErrorInfo
import com.telmeno.core.base.common.ad.SceneAdRequest
import com.telmeno.core.ext.AdWorkerExt
import com.telmeno.core.ext.IAdListenerExt

class SecondSplashActivity : AppCompatActivity(R.layout.activity_out_splash) {

    /**
     * Nullable because it is only assigned in showSplash; onDestroy also destroys it, which covers
     * the activity ending without any closing callback.
     */
    private var mAdWorker: AdWorkerExt? = null
    private lateinit var mSplashContainer: ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        // Must be assigned before showSplash hands it to the ad worker, since reading the lateinit
        // field earlier would throw.
        mSplashContainer = findViewById(R.id.ad_container)
        showSplash()
    }

    private fun showSplash() {
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.bannerContainer = mSplashContainer
        mAdWorker = AdWorkerExt(
            this, SceneAdRequest(StringDecoder.decode("Fko=")), adWorkerParams,
            object : IAdListenerExt {
                override fun onAdFailed(s: String) {
                    closeSplash()
                }

                override fun onAdShowFailed() {
                    closeSplash()
                }

                override fun onAdClosed() {
                    closeSplash()
                }

                override fun onSkippedVideo() {
                    closeSplash()
                }

                override fun onAdLoaded() {
                    mAdWorker?.show(this@SecondSplashActivity)
                }

                override fun onVideoFinish() {
                    closeSplash()
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo) {
                    closeSplash()
                }

                override fun onAdShowed() {

                }

                override fun onAdClicked() {

                }

                override fun onRewardFinish() {

                }

                override fun onStimulateSuccess() {

                }
            })
        mAdWorker?.load()
    }

    private fun closeSplash() {
        mSplashContainer.removeAllViews()
        mAdWorker?.destroy()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        mAdWorker?.destroy()
    }
}
