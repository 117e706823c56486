package com.common.game

import android.app.Application
import com.base.AppCore
import com.base.channel.ChannelConfig
import com.base.channel.ChannelManager
import com.base.channel.ChannelSdkInitializer
import com.base.channel.ChannelSdkManager
import com.base.net.RetrofitClient
import com.branevan.game.data.net.DataConfig
import com.common.game.ui.activity.MainActivity
import com.common.game.ui.activity.SplashActivity
import com.tencent.mmkv.MMKV
import unnamed.BaseParams

class App : Application() {

    /** The eCPM of the splash ad shown at this start (0 until one is shown). */
    private var splashEcpm = 0.0

    override fun onCreate() {
        super.onCreate()
        // Set first, so getInstance works in every step below.
        instance = this
        MMKV.initialize(this)
        AppCore.initApplication(this)
        RetrofitClient.instance.init(this)
        DataConfig.configure(DataConfig.Builder().withHeader(BaseParams()), this)
        // SplashActivity later opens homeClass from this config, so it must be set before any
        // activity starts.
        ChannelConfig.builder
            .withIconRes(R.mipmap.ic_launcher)
            .withChannelName(getString(R.string.app_name))
            .withLaunchClassName(SplashActivity::class.java.name)
            .withHomeClass(MainActivity::class.java)
        ChannelManager.loadChannel(this)
        ChannelSdkManager.init(this, ChannelSdkInitializer())
        AppCore.initCommonSDK(this)
    }

    /**
     * 0 when no splash ad was shown at this start.
     */
    fun getSplashEcpm(): Double = splashEcpm

    fun setSplashEcpm(ecpm: Double) {
        splashEcpm = ecpm
    }

    companion object {
        /**
         * lateinit, so getInstance throws if it runs before onCreate.
         */
        private lateinit var instance: App

        @JvmStatic
        fun getInstance(): App = instance
    }
}
