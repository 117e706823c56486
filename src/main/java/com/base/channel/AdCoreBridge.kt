package com.base.channel

import android.app.Application
import com.telmeno.core.adcore.core.SceneAdParams

interface AdCoreBridge {
    fun buildAdConfig(application: Application): SceneAdParams
    fun initSensors(application: Application, enabled: Boolean)
    fun initAd(application: Application)
    fun initAdConsent(application: Application, forceRequest: Boolean)
    fun initPlatform(application: Application)
}
