package com.base.channel

import android.app.Application
import android.text.TextUtils
import android.util.Log
import com.base.AppCore
import com.base.util.DebugFlags
import com.base.util.DeviceUtil
import com.base.util.DeviceInfoCollector
import com.blankj.utilcode.util.LogUtils
import com.common.game.StringDecoder
import com.google.gson.Gson
import com.telmeno.core.adcore.core.SceneAdSdk
import com.telmeno.core.adcore.core.SceneAdParams
import com.telmeno.core.base.beans.wx.IWxCallback
import com.telmeno.core.base.beans.wx.WxLoginResult
import com.telmeno.core.base.beans.wx.WxUserLoginResult
import com.telmeno.core.ext.SceneAdSdkExt
import com.telmeno.core.ext.ShuMengDeviceStateListener
import com.tencent.bugly.Bugly
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.utils.TbsLog
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import unnamed.AnalyticsLogger
import unnamed.SdkLogListener
import unnamed.ProcessConfig

class ChannelSdkInitializer : AdCoreBridge {
    companion object {
        private var initialized = false
        private var sdkInitialized = false
        private var umengInitialized = false
        private var buglyInitialized = false
        private var tbsInitialized = false
        private val scope = CoroutineScope(Dispatchers.Default)
        private fun buildDeviceInfoJson(): JSONObject? {
            val deviceInfo = DeviceInfoCollector.collect()
            val deviceJson = Gson().toJson(deviceInfo)
            if (!TextUtils.isEmpty(deviceJson)) {
                try {
                    return JSONObject(deviceJson)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return null
        }
    }

    override fun buildAdConfig(application: Application): SceneAdParams {
        val statChannel = SceneAdSdk.statChannel {
        }
        val deviceInfo = com.telmeno.core.adcore.core.DeviceInfoProvider {
            buildDeviceInfoJson()
        }
        return SceneAdParams.builder().isDebug(DebugFlags.isAppDebuggable())
            .netMode(if (!DebugFlags.isDebugMode()) 1 else 0)
            .liqiu(ChannelConfig.adProductId)
            .channel(ChannelManager.getChannel()).channelName(ChannelConfig.channelName).tag(ChannelConfig.tag)
            .yushui(ChannelConfig.code).shuangjiang("").statChannel(statChannel)
            .deviceInfo(deviceInfo).wxAppId(ChannelConfig.wxAppId)
            .jingzhe(ChannelConfig.adAppKey).yushui(ChannelConfig.extraA)
            .l(ChannelConfig.adAppSecret)
            .u(StringDecoder.decode(""))
            .i(StringDecoder.decode(""))
            .z(StringDecoder.decode(""))
            .appKey(ChannelConfig.umengAppKey).x(ChannelConfig.userToken)
            .xiaoxue(StringDecoder.decode(""))
            .mediaId(ChannelConfig.adMediaId).q(ChannelConfig.extraE)
            .L(ChannelConfig.adAccountId)
            .guyu(ChannelConfig.adPlatformKey)
            .f(StringDecoder.decode(""))
            .statisticsClass(ThirdPartyStatistics::class.java)
            .guyu(true)
            .xiazhi(false)
            .guyu(true)
            .yushui(true)
            .jingzhe(true)
            .dashu(DebugFlags.isAppDebuggable())
            .chushu(true)
            .lichun(listOf(StringDecoder.decode("")))
            .liqiu(true)
            .R(StringDecoder.decode(""))
            .logListener(SdkLogListener { level, text ->
                if (level != Log.DEBUG && !TextUtils.isEmpty(text)) {
                    AnalyticsLogger.log(text)
                }
            }).build()
    }

    override fun initAdSdk(application: Application, restricted: Boolean) {
        if (!sdkInitialized) {
            if (restricted) {
                SceneAdSdk.preInit(application, buildAdConfig(application))
            } else {
                sdkInitialized = true
                ProcessConfig.INSTANCE.setProcessName(StringDecoder.decode(""))
                SceneAdSdkExt.init(
                    application,
                    buildAdConfig(application),
                    null, object : ShuMengDeviceStateListener {
                        override fun onDeviceStateResult(ret: Boolean, level: Int, reason: String?) {
                        }
                    }
                )
                SceneAdSdk.setWxCallback(object : IWxCallback {
                    override fun loginCallback(result: WxUserLoginResult?) {
                        AppCore.userId = result?.userId ?: ""
                    }

                    override fun onWxLoginAuthorizeResult(result: WxLoginResult?) {}
                })
            }
        }
    }

    override fun initUmeng(application: Application, restricted: Boolean) {
        //友盟
        try {
            UMConfigure.setLogEnabled(false)
            if (restricted) {
                UMConfigure.preInit(application, ChannelConfig.umengAppKey, ChannelManager.getChannel())
            } else {
                if (!umengInitialized) {
                    if (ChannelManager.privacyAgreed && !ChannelManager.auditMode) {
                        umengInitialized = true
                        scope.launch {
                            UMConfigure.init(
                                application,
                                ChannelConfig.umengAppKey, ChannelManager.getChannel(),
                                UMConfigure.DEVICE_TYPE_PHONE, ChannelConfig.userToken
                            )
                            PlatformConfig.setWeixin(ChannelConfig.wxAppId, ChannelConfig.wxAppSecret)
                            MobclickAgent.setCatchUncaughtExceptions(true)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initBugly(application: Application) {
        // 腾讯分析
        if (!buglyInitialized) {
            if (ChannelManager.privacyAgreed) {
                buglyInitialized = true
                val strategy = CrashReport.UserStrategy(application)
                strategy.appChannel = ChannelManager.getChannel() //设置渠道
                strategy.appPackageName = application.packageName //App的包名
                val deviceId = DeviceUtil.getDeviceId(application)
                strategy.deviceID = deviceId
                Bugly.init(
                    application,
                    ChannelConfig.url,
                    DebugFlags.isAppDebuggable(), strategy
                )
            }
        }
    }

    override fun initTbs(application: Application) {
        if (!tbsInitialized) {
            tbsInitialized = true
            if (!ChannelManager.privacyAgreed) {
                QbSdk.disableSensitiveApi()
            }
            TbsLog.setWriteLogJIT(false)
            if (QbSdk.isTbsCoreInited()) { // 内核初始化校验
                return
            }
            val settings = LinkedHashMap<String, Any>()
            settings[StringDecoder.decode("")] = true
            settings[StringDecoder.decode("")] = true
            QbSdk.initTbsSettings(settings)
            QbSdk.initX5Environment(application, object : QbSdk.PreInitCallback {
                override fun onCoreInitFinished() {
                    LogUtils.eTag(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }

                override fun onViewInitFinished(success: Boolean) {
                    LogUtils.eTag(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") + success
                    )
                }
            })
        }
    }
}
