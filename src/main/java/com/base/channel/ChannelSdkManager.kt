package com.base.channel

import android.app.Application
import com.base.AppCore
import com.base.push.PushHelper
import com.base.remote.source.RemoteSource
import com.base.util.ProcessInfo
import com.base.util.DebugFlags
import com.base.util.DeviceUtil
import com.common.game.StringDecoder
import com.telmeno.core.adcore.core.SceneAdSdk
import com.branevan.game.push.PushCallback
import com.branevan.game.push.api.PushApi
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AnalyticsLogger
import unnamed.SensorsHelper

object ChannelSdkManager {

    private lateinit var appContext: Application
    private lateinit var sdkController: AdCoreBridge
    private val scope = CoroutineScope(Dispatchers.IO)

    private var adInitPending: Boolean = false

    private var channelReady: Boolean = false

    private var pushInitialized: Boolean = false

    // Sensors SDK 是否已初始化
    private var sensorsInitialized: Boolean = false

    // 云端接口客户端（懒加载）
    private val remoteSource: RemoteSource by lazy { RemoteSource() }

    fun init(application: Application, controller: AdCoreBridge) {
        this.appContext = application
        this.sdkController = controller
        setupChannel()
    }

    private fun setupChannel() {
        val processName = ProcessInfo.getProcessName(appContext)
        if (processName != appContext.packageName) return

        // 初始化 Telmeno SDK
        com.telmeno.core.api.GameAccountApi.getInstance().init(appContext)

        // 启动 Sensors 初始化
        initSensors(appContext, ChannelManager.privacyAgreed, DebugFlags.isAppDebuggable())
        adInitPending = false

        if (!ChannelManager.privacyAgreed) {
            // 合规性不通过
            SceneAdSdk.setRestrictedMode(appContext, true)
            sdkController.initAdSdk(appContext, true)
            sdkController.initUmeng(appContext, true)
        } else {
            SceneAdSdk.setRestrictedMode(appContext, false)
            // 合规性通过，执行完整初始化流程
            initFullFlow()
        }
    }

    fun initIfNeeded() {
        if (channelReady) return
        if (DeviceUtil.getDeviceId(appContext).isEmpty()) return
        SceneAdSdk.onDeviceIdReady()
        channelReady = true
    }

    /**
     * 初始化推送 SDK，平台登录回调后上报平台账号。
     */
    private fun initPush() {
        val builder = PushApi.PushParams()
            .withDebugLog(DebugFlags.isAppDebuggable())
            .withBackupPush(DebugFlags.isDebugMode())
            .withMainPush(DebugFlags.isAppDebuggable())

        val callback = object : PushCallback {
            override fun onRegisterId(platform: String, platformUid: String?) {
                AnalyticsLogger.log(
                    StringDecoder.decode("") + platform + StringDecoder.decode("") + platformUid,
                    StringDecoder.decode("")
                )
                scope.launch {
                    PushHelper.refreshToken(platform.toInt(), platformUid ?: "")
                }
            }
        }

        PushApi.initialize(builder, appContext, callback)
        pushInitialized = true
    }

    /**
     * 初始化全部第三方 SDK。
     */
    @JvmStatic
    fun start() {
        // SensorsAnalytics 埋点
        initSensors(appContext, true, DebugFlags.isAppDebuggable())

        if (ChannelManager.privacyAgreed) {
            sdkController.initAdSdk(appContext, false)
        } else {
            // 合规性不通过
            sdkController.initAdSdk(appContext, true)
        }

        // 友盟
        sdkController.initUmeng(appContext, false)

        // Bugly
        sdkController.initBugly(appContext)

        // 腾讯 X5 内核
        sdkController.initTbs(appContext)

        // 远程推送
        initPush()
    }

    fun initFullFlow() {
        sdkController.initAdSdk(appContext, false)
        // 初始化友盟
        sdkController.initUmeng(appContext, false)
        // 初始化 Bugly
        sdkController.initBugly(appContext)
        // 初始化腾讯 X5 内核
        sdkController.initTbs(appContext)
        // 初始化推送
        initPush()
    }

    fun initUmeng() {
        sdkController.initUmeng(appContext, false)
    }

    fun enableSensors() {
        initSensors(appContext, true, DebugFlags.isAppDebuggable())
    }

    fun initSensors(application: Application, canCaptureAndroid10: Boolean, enableDebug: Boolean) {
        val options = SAConfigOptions(SensorsHelper.getServerUrl())

        // 全埋点控制
        options.enableHeatMap(DebugFlags.isAppDebuggable())
        options.enableLog(DebugFlags.isAppDebuggable())

        if (canCaptureAndroid10 && !ChannelManager.auditMode) {
            SensorsDataAPI.sharedInstance().enableDataCollect()
        } else {
            options.disableDataCollect()
        }

        if (!sensorsInitialized) {
            SensorsDataAPI.startWithConfigOptions(application, options)
            SensorsHelper.registerSuperProperties()
            SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""))
            SensorsHelper.track(StringDecoder.decode(""), null)
            sensorsInitialized = true
        }
        // after the start above: until the SDK starts, sharedInstance() is an empty one that drops it
        if (canCaptureAndroid10 && !ChannelManager.auditMode) {
            SensorsDataAPI.sharedInstance().identify(SceneAdSdk.getAccountPrefix(AppCore.userId) + DeviceUtil.getDeviceId(application))
        }
        if (canCaptureAndroid10) {
            SensorsHelper.flushEvents()
        }
        SensorsHelper.registerAppLifecycle(application)
    }
}
