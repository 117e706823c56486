package com.base.channel

import android.app.Application
import com.telmeno.core.adcore.core.xiaoman

interface AdCoreBridge {
    fun getAdManager(application: Application): xiaoman
    fun setAdEnabled(application: Application, enabled: Boolean)
    fun initAd(application: Application)
    fun initAdConsent(application: Application, forceRequest: Boolean)
}
