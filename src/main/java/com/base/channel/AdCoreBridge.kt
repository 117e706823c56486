package com.base.channel

import android.app.Application
import com.telmeno.core.adcore.core.SceneAdParams

interface AdCoreBridge {
    fun buildAdConfig(application: Application): SceneAdParams
    fun initAdSdk(application: Application, restricted: Boolean)
    fun initBugly(application: Application)
    fun initUmeng(application: Application, restricted: Boolean)
    fun initTbs(application: Application)
}
