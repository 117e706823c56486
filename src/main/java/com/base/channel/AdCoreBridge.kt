package com.base.channel

import android.app.Application
import com.telmeno.core.adcore.core.xiaoman

interface AdCoreBridge {
    fun buildAdConfig(application: Application): xiaoman
    fun initAdSdk(application: Application, restricted: Boolean)
    fun initBugly(application: Application)
    fun initUmeng(application: Application, restricted: Boolean)
    fun initTbs(application: Application)
}
