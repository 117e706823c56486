package com.base

import android.app.Application
import android.content.Context

import com.base.channel.BaseServiceHandler
import com.base.channel.BaseServiceImpl
import com.base.channel.ChannelManager
import com.base.channel.ChannelSdkInitializer
import com.base.other.app.StatsRepository
import com.base.util.KvStore
import com.common.game.StringDecoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppCore {

    /**
     * Reads application on every access, so calling it before initApplication throws
     * UninitializedPropertyAccessException.
     */
    val appContext: Context
        get() = application.applicationContext

    lateinit var application: Application //全局上下文所有的环境
        private set

    private val scope = CoroutineScope(Dispatchers.IO)
    private val appRepository: StatsRepository by lazy { StatsRepository() }


    /****  lateinit 只能修饰可变量(var),修饰常量会编译失败加了lateinit修饰属性也可以省略掉一些对象判空等   ****/


    var adEnabled: Boolean = false

    /**
     * Backing value for accessToken; null until first set.
     */
    private var token: String? = null

    // 未设置时返回空字符串
    var accessToken: String
        get() = token ?: ""
        set(value) {
            token = value
        }

    var justShowStart: Boolean = false

    var retryLimit = 10

    // 公共sdk是否已经初始化
    var commonSdkReady = false

    var initFinished = false

    var channelId = 0

    var debugMode = false


    var channel = ""


    var userId = ""

    // the push vendor (PushHelper.TYPE_*) and the registration id it gave
    var pushType = 0

    var pushToken = ""

    var deviceName = ""

    var appVersion = ""

    var h5Version: String = ""

    var splashDuration = 10

    var loggedIn = false


    // 初始化applcation
    fun initApplication(app: Application) {
        application = app

        // Loads the version saved under the same decoded key that updateH5Version writes, so the
        // last stored value survives restarts.
        h5Version = KvStore
            .getString(StringDecoder.decode("TE4+BhUeGgoOGg=="))

    }

    // 初始化公共sdk
    fun initCommonSDK(app: Application) {


        // 延迟5秒后标记公共sdk已就绪
        scope.launch {
            // Readiness comes from this timer, not from the SDK calls below, so commonSdkReady
            // stays false for the first five seconds whatever they do.
            delay(5000)
            commonSdkReady = true
        }


        // 初始化公共sdk
        ChannelSdkInitializer()
            .initTbs(app)


        // 初始化IPC通信
        BaseServiceHandler
            .init(app, BaseServiceImpl())


    }


    fun updateH5Version(h5Version: String) {

        // Qualified because the parameter shadows the property of the same name.
        AppCore.h5Version = h5Version

        // Persists under the key initApplication reads back.
        KvStore
            .putString(StringDecoder.decode("TE4+BhUeGgoOGg=="), h5Version)


    }


    fun reportActive() {
        // Runs on the IO scope, so the caller returns at once and the check below happens when the
        // coroutine starts.
        scope.launch {
            // 是否要上报，受开关控制
            if (!ChannelManager.privacyAgreed) {
                // Nothing is requested or collected unless privacy consent is recorded.
                return@launch
            }

            // 开始上报
            val flow = appRepository
                .active()

            // collect suspends this coroutine until the flow completes, handing each value to the
            // collector.
            flow.collect(ActiveReportCollector())
        }
    }
}
