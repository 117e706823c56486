package com.common.game.ui.activity

import android.content.Intent
import com.base.AppCore
import com.base.channel.ChannelActivity
import com.base.channel.ChannelConfig
import com.common.game.R
import com.common.game.databinding.ActivitySplashBinding
import unnamed.LongStore

/** The launcher: privacy agreement, SDK start, channel lookup, permissions, splash ad, then home. */
class SplashActivity : ChannelActivity<ActivitySplashBinding>(R.layout.activity_splash) {

    override fun preCheckPolicyHandle() {
        LongStore.slot00 = System.currentTimeMillis()
    }

    override fun afterCheckPolicyHandle() {
        AppCore.reportActive()
    }

    override fun getChannelAfter() {
        requestSplashPermission()
    }

    override fun updatePermissionStatus(isGranted: Boolean) {
        showSplashAd()
    }

    override fun showSplashAd() {
        goHomePage()
    }

    override fun goHomePage() {
        startActivity(Intent(this, ChannelConfig.channelClass))
        finish()
    }
}
