/*
 * Picks and starts one vendor push service for the app. initialize stores the settings,
 * application and callback, then asks PushSupportChecker in turn about OPPO, VIVO, Huawei and
 * Xiaomi, starting the first vendor reported as supported and Getui when none is. Each start
 * method launches its SDK calls on a main-thread coroutine and reads vendor credentials from
 * manifest meta-data through readMetaData. OPPO and VIVO report their registration id to the
 * stored callback, tagged with a PushChannel constant, and fall back to Getui when their own SDK
 * says push is unsupported. initialize must run first, because every start method reads the
 * lateinit application.
 */
package com.branevan.game.push.api

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.huawei.hms.push.HmsMessaging
import com.igexin.sdk.IUserLoggerInterface
import com.igexin.sdk.PushManager
import com.branevan.game.push.PushCallback
import com.branevan.game.push.PushLogger
import com.branevan.game.push.PushSupportChecker
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient
import com.xiaomi.channel.commonutils.logger.LoggerInterface
import com.xiaomi.mipush.sdk.Logger
import com.xiaomi.mipush.sdk.MiPushClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PushApi {

    /**
     * Each with method sets one flag and returns the same instance, so calls chain, for example
     * PushParams().withMainPush(false).withDebugLog(true).
     */
    class PushParams {
        //是否使用主推
        var mainPush = true
        //是否使用备推
        var backupPush = true
        //是否开启日志
        var debugEnabled = false

        fun withMainPush(mainPush: Boolean): PushParams {
            this.mainPush = mainPush
            return this
        }

        fun withBackupPush(backupPush: Boolean): PushParams {
            this.backupPush = backupPush
            return this
        }

        fun withDebugLog(debugEnabled: Boolean): PushParams {
            this.debugEnabled = debugEnabled
            return this
        }
    }

    /**
     * Bound to Dispatchers.Main, so every SDK call launched by the start methods runs on the main
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    //主推是否开启
    var mainPushEnabled: Boolean = false
    //备推是否开启
    var backupPushEnabled: Boolean = false
    //是否开启日志
    var debugEnabled: Boolean = false

    /**
     * Null until initialize sets it; the OPPO and VIVO callbacks use a safe call, so nothing is
     * reported while it is null.
     */
    var pushCallback: PushCallback? = null

    /**
     * Reading this before initialize throws UninitializedPropertyAccessException, and every start
     * method and readMetaData read it.
     */
    lateinit var application: Application

    /**
     * The flags are copied out of the params, so changing that PushParams instance later has no
     * effect on this run. A second call overwrites all state and runs the chain again.
     */
    fun initialize(pushParamsBuilder: PushParams, application: Application, pushCallBack: PushCallback) {
        this.application = application
        this.mainPushEnabled = pushParamsBuilder.mainPush
        this.backupPushEnabled = pushParamsBuilder.backupPush
        this.debugEnabled = pushParamsBuilder.debugEnabled
        this.pushCallback = pushCallBack
        runStartupChain()
    }

    /**
     * 启动链：按 OPPO → VIVO → 华为 → 小米 的顺序判断是否支持（不支持则判断下一家），都不支持则使用个推
     */
    private fun runStartupChain() {
        // Each check's callback either starts its vendor or runs the next check, so only the first
        // supported vendor is started. For example, OPPO false and VIVO true starts VIVO, and
        // Huawei and Xiaomi are never asked.
        PushSupportChecker.instance.checkOppo(object : PushSupportChecker.SupportCallback {
            override fun onResult(support: Boolean) {
                if (support) startOppo() else PushSupportChecker.instance.checkVivo(object : PushSupportChecker.SupportCallback {
                    override fun onResult(support: Boolean) {
                        if (support) startVivo() else PushSupportChecker.instance.checkHuawei(object : PushSupportChecker.SupportCallback {
                            override fun onResult(support: Boolean) {
                                if (support) startHuawei() else PushSupportChecker.instance.checkXiaomi(object : PushSupportChecker.SupportCallback {
                                    override fun onResult(support: Boolean) {
                                        if (support) startXiaomi() else startGetui()
                                    }
                                })
                            }
                        })
                    }
                })
            }
        })
    }

    private fun startGetui() {
        scope.launch {
            PushManager.getInstance().initialize(application)
            if (debugEnabled) {
                // The SDK's log lines are forwarded to PushLogger only when debugEnabled was set
                // at initialize.
                PushManager.getInstance().setDebugLogger(application, IUserLoggerInterface {
                    PushLogger.instance.log(it)
                })
            }
        }
    }

    private fun startHuawei() {
        // This path only turns on HMS auto-initialization and reports no token to pushCallback.
        scope.launch {
            //打开 Push 自动初始化开关
            HmsMessaging.getInstance(application).isAutoInitEnabled = true
        }
    }

    private fun startXiaomi() {
        scope.launch {
            // Both values come from manifest meta-data; see readMetaData for what a missing entry
            // yields.
            val appId = readMetaData("XIAOMI_PUSH_APP_ID")
            val appKey = readMetaData("XIAOMI_PUSH_APP_KEY")
            //注册小米推送
            MiPushClient.registerPush(application, appId, appKey)
            // 打开log
            if (debugEnabled) {
                // setTag is ignored, and both log overloads forward only the message text, so the
                // Throwable is dropped.
                Logger.setLogger(application, object : LoggerInterface {
                    override fun setTag(tag: String) {
                    }
                    override fun log(content: String, t: Throwable) {
                        PushLogger.instance.log(content)
                    }
                    override fun log(content: String) {
                        PushLogger.instance.log(content)
                    }
                })
            }
        }
    }

    /**
     * OPPO：初始化后判断是否支持推送，支持则 register，registerId 经回调上报；不支持则改用个推。
     */
    private fun startOppo() {
        scope.launch {
            val appKey = readMetaData("OPPO_PUSH_APP_KEY")
            val appSecret = readMetaData("OPPO_PUSH_APP_SECRET")
            // The SDK is initialized with the debug flag before the support check and registration
            // below.
            HeytapPushManager.init(application, debugEnabled)
            // This second check comes from the OPPO SDK itself; false falls back to Getui even
            // though PushSupportChecker reported support.
            if (HeytapPushManager.isSupportPush(application)) {
                HeytapPushManager.register(application, appKey, appSecret, object : ICallBackResultService {
                    override fun onRegister(responseCode: Int, registerID: String?) {
                        PushLogger.instance.log("onRegister responseCode=" + responseCode + "  registerID=" + registerID)
                        // Only code 0 with a non-empty id is reported; any other code is just
                        // logged, with no fallback.
                        if (responseCode == 0) { //注册成功
                            if (!registerID.isNullOrEmpty()) {
                                //上报
                                pushCallback?.onRegisterId(PushChannel.CHANNEL_ID_OPPO, registerID)
                            }
                        }
                    }

                    override fun onError(responseCode: Int, message: String?) {
                        PushLogger.instance.log("onError code=" + responseCode + "  msg=" + message)
                    }

                    override fun onUnRegister(responseCode: Int) {
                        //代表取消注册推送
                        PushLogger.instance.log("onUnRegister responseCode=$responseCode")
                    }

                    override fun onGetPushStatus(responseCode: Int, status: Int) {
                        PushLogger.instance.log("onGetPushStatus responseCode=" + responseCode + "  status=" + status)
                    }

                    override fun onGetNotificationStatus(responseCode: Int, status: Int) {
                        PushLogger.instance.log("onGetNotificationStatus responseCode=" + responseCode + "  status=" + status)
                    }

                    override fun onSetPushTime(responseCode: Int, contentJson: String?) {
                        PushLogger.instance.log("onSetPushTime responseCode=" + responseCode + "  pushTime=" + contentJson)
                    }
                })
            } else {
                startGetui()
            }
        }
    }

    private fun startVivo() {
        scope.launch {
            // As in startOppo, the SDK's own support check decides between registering and falling
            // back to Getui.
            if (PushClient.getInstance(application).isSupport()) {
                //初始化 Push
                PushClient.getInstance(application).initialize()
                //异步获取 regID
                PushClient.getInstance(application).turnOnPush(object : IPushActionListener {
                    override fun onStateChanged(state: Int) {
                        // Only state 0 reads and reports the regId. Other states are ignored, and
                        // Getui is not started.
                        if (state == 0) {
                            val regId = PushClient.getInstance(application).getRegId()
                            //上报
                            pushCallback?.onRegisterId(PushChannel.CHANNEL_ID_VIVO, regId)

                        }
                    }
                })
            } else {
                startGetui()
            }

        }
    }

    /**
     * Returns "" only when the package lookup throws NameNotFoundException. Otherwise the string
     * template turns a missing key's null into the four-letter text "null", and that text is what
     * the SDKs receive.
     */
    private fun readMetaData(metaDataName: String): String {
        var applicationInfo: ApplicationInfo? = null
        try {
            applicationInfo = application.packageManager.getApplicationInfo(
                application.packageName,
                PackageManager.GET_META_DATA
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        if (applicationInfo == null) {
            return ""
        } else {
            return "${applicationInfo.metaData.getString(metaDataName)}"
        }
    }

    /**
     * These ids tag the value passed to onRegisterId: "5" for OPPO and "6" for VIVO. Ids 1 to 4
     * are not passed anywhere in this object.
     */
    interface PushChannel {
        companion object ChannelId {
            const val CHANNEL_ID_1 = "1"

            const val CHANNEL_ID_2 = "2"

            const val CHANNEL_ID_3 = "3"

            const val CHANNEL_ID_4 = "4"

            /**
             * OPPO
             */
            const val CHANNEL_ID_OPPO = "5"

            /**
             * VIVO
             */
            const val CHANNEL_ID_VIVO = "6"
        }
    }
}
