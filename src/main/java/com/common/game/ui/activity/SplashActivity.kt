package com.common.game.ui.activity

import android.content.Intent
import com.base.AppCore
import com.base.channel.ChannelActivity
import com.base.channel.ChannelConfig
import com.common.game.App
import com.common.game.R
import com.common.game.StringDecoder
import com.common.game.databinding.ActivitySplashBinding
import com.telmeno.core.adcore.core.AdWorkerParams
import com.telmeno.core.adcore.core.bean.ErrorInfo
import com.telmeno.core.base.common.ad.SceneAdRequest
import com.telmeno.core.ext.AdWorkerExt
import com.telmeno.core.ext.SimpleAdListenerExt
import unnamed.LongStore

/** The launcher: privacy agreement, SDK start, channel lookup, permissions, splash ad, then home. */
class SplashActivity : ChannelActivity<ActivitySplashBinding>(R.layout.activity_splash) {

    override fun preCheckPolicyHandle() {
        // Marks when the privacy check began.
        LongStore.privacyCheckStartTime = System.currentTimeMillis()
    }

    override fun afterCheckPolicyHandle() {
        AppCore.reportActive()
    }

    override fun getChannelAfter() {
        requestSplashPermission()
    }

    override fun updatePermissionStatus(isGranted: Boolean) {
        // The splash ad runs whether or not the permission was granted.
        showSplashAd()
    }

    private var splashAd: AdWorkerExt? = null

    /** The splash ad (SecondSplashActivity's position) over the launcher; home once it ends or fails. */
    override fun showSplashAd() {
        // The id is passed as it is. splashAd is kept so the listener can show it.
        splashAd = AdWorkerExt(this, SceneAdRequest(StringDecoder.decode("Fko=")), AdWorkerParams(),
            object : SimpleAdListenerExt() {
                override fun onAdLoaded() {
                    // splashAd is set by now, because load runs only after the assignment.
                    splashAd?.show(this@SplashActivity)
                }

                override fun onAdShowed() {
                    // Only a shown ad records its eCPM. Otherwise App keeps 0.
                    splashAd?.adInfo?.let { App.getInstance().setSplashEcpm(it.ecpm) }
                }

                // Every end of the ad (load fail, show fail, close) goes home, so the launcher
                // never stays open.
                override fun onAdFailed(message: String?) = goHomePage()

                override fun onAdShowFailed(errorInfo: ErrorInfo?) = goHomePage()

                override fun onAdClosed() = goHomePage()
            })
        splashAd?.load()
    }

    override fun goHomePage() {
        startActivity(Intent(this, ChannelConfig.homeClass))
        // Finished, so back from home doesn't return to the launcher.
        finish()
    }
}
