/*
 * Exposes native app features to a game page running in a WebView. Each @JavascriptInterface
 * method reads fields from the page's JSON argument and either returns a value at once or answers
 * later through a dsbridge CompletionHandler. Screen actions such as closing, reloading, dialogs
 * and lifecycle toggles are delegated to the WebGameHost. Config, filter, push and account checks
 * go through a lazily built GameRepository, whose flows are collected on the shared coroutine
 * scope by collector objects that receive the handler. Ad calls share one AdController and one
 * BannerAdController, each created on first use, and view work is moved to the main thread because
 * JavaScript interface calls arrive on a background thread.
 */
package com.common.game.web

import android.content.Intent
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.base.AppCore
import com.base.channel.ChannelConfig
import com.base.channel.ChannelManager
import com.base.net.ApiConfig
import com.base.util.AppCodeProvider
import com.base.util.DebugFlags
import com.base.util.DeviceUtil
import com.base.util.KvStore
import com.base.util.SignedPayloadBuilder
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.common.game.App
import com.common.game.R
import com.common.game.StringDecoder.decode
import com.common.game.ad.AdController
import com.common.game.ad.BannerAdController
import com.common.game.common.AnalyticsTracker
import com.common.game.common.SocialLogin
import com.common.game.data.model.SocialInfo
import com.common.game.data.repository.GameRepository
import com.common.game.utils.NotchHelper
import com.google.gson.Gson
import com.telmeno.core.adcore.core.SceneAdSdk
import com.telmeno.core.base.beans.ali.AliLoginResult
import com.telmeno.core.base.beans.ali.IAliCallback
import com.telmeno.core.base.services.IUserService
import com.telmeno.core.base.services.ServiceManager
import com.telmeno.core.support.functions.SupportFunctions
import com.telmeno.core.support.functions.setting.SettingBean
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.branevan.game.data.net.NetApi
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AdTaskScheduler
import unnamed.AnalyticsLogger
import unnamed.AppToast
import unnamed.JsBridgeApi
import unnamed.UiEvent
import unnamed.WebGameHost
import wendu.dsbridgex5.CompletionHandler

/**
 * Implements JsBridgeApi for one host. The host is the only source of context, activity, root view
 * and feed container.
 */
class WebJsBridge(internal val host: WebGameHost) : JsBridgeApi {

    /**
     * Re-read from the host on every access rather than cached, so a null check here reflects the
     * host's state at the moment of the call.
     */
    internal val context get() = host.getContextInstance()
    private val activity get() = host.getActivityInstance()

    /**
     * Created by the first of cacheAdAt, preloadAd or loadAdSdk and reused by the others
     * afterwards. showAd does nothing while this is still null.
     */
    private var adManager: AdController? = null
    /**
     * Created by loadAdView once the host has a feed container. Until then, showAdView and
     * hideAdView do nothing.
     */
    private var feedAd: BannerAdController? = null

    private var originalRemoteUrl = ""

    /**
     * Defaults to the IO dispatcher for repository work. Launches that touch views or ad
     * controllers switch to Dispatchers.Main explicitly.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Built on first access, so a page that never calls a repository method never constructs it.
     */
    internal val repository by lazy { GameRepository() }

    /** The page's own address when a test build loads another one. */
    fun setOriginalRemoteUrl(url: String) {
        originalRemoteUrl = url
    }

    /**
     * Preloads one ad position without reporting back to the page. It returns silently when the
     * activity is not running. The controller is created on the calling thread, but the preload
     * itself runs on the main thread.
     */
    fun cacheAdAt(posId: String) {
        if (!host.isActivityRunning()) return
        if (adManager == null) {
            adManager = AdController(activity)
        }
        scope.launch(Dispatchers.Main) {
            adManager?.preload(posId)
        }
    }

    @JavascriptInterface
    override fun getHost(obj: JSONObject): String {
        return ApiConfig.baseUrl
    }

    @JavascriptInterface
    override fun getPheadString(obj: JSONObject): String {
        // Serialises the signed parameter map with Gson and logs it under this class's tag before
        // returning the same string.
        val headers = SignedPayloadBuilder.buildParams()
        val headersStr = Gson().toJson(headers)
        AnalyticsLogger.log(decode("") + headersStr, logTag)
        return headersStr
    }

    @JavascriptInterface
    override fun triggerBehavior(obj: JSONObject) {
        // When the page omits either field, -1 and an empty string are passed to the SDK as
        // fallbacks.
        SceneAdSdk.triggerBehavior(obj.optInt(decode(""), -1), obj.optString(decode(""), ""))
    }

    @JavascriptInterface
    override fun postHttp(obj: JSONObject, handler: CompletionHandler<String>) {
        // The page's object goes to NetApi unchanged, and the answer reaches the page through
        // ReplyJsonCallback wrapping the handler.
        NetApi.requestWithParams(obj, ReplyJsonCallback(handler))
    }

    @JavascriptInterface
    override fun sendUIMessage(obj: JSONObject) {
        // Dropped when the activity is not running, so messages sent while the screen is going
        // away are not queued.
        if (!host.isActivityRunning()) return
        val msg = obj.optString(decode(""))
        host.sendUIMessage(msg)
    }

    @JavascriptInterface
    override fun setH5Version(obj: JSONObject) {
        val version = obj.optString(decode(""))
        AppCore.updateH5Version(version)
    }

    @JavascriptInterface
    override fun getScreenResolution(obj: JSONObject): String {
        // Usable width and height of the host's root view in pixels, joined with an asterisk, for
        // example 1080*2200.
        return "${QMUIDisplayHelper.getUsefulScreenWidth(host.getRootView())}*${QMUIDisplayHelper.getUsefulScreenHeight(host.getRootView())}"
    }

    @JavascriptInterface
    override fun getNetworkState(obj: JSONObject): String {
        // When offline, the result stays an empty object, {}. When connected, each branch puts one
        // decoded key/value pair for its network type, and types not listed get an empty value.
        val result = JSONObject()
        if (NetworkUtils.isConnected()) {
            when (NetworkUtils.getNetworkType()) {
                NetworkUtils.NetworkType.NETWORK_ETHERNET -> result.put(decode(""), decode(""))
                NetworkUtils.NetworkType.NETWORK_WIFI -> result.put(decode(""), decode(""))
                NetworkUtils.NetworkType.NETWORK_5G -> result.put(decode(""), decode(""))
                NetworkUtils.NetworkType.NETWORK_4G -> result.put(decode(""), decode(""))
                NetworkUtils.NetworkType.NETWORK_3G -> result.put(decode(""), decode(""))
                NetworkUtils.NetworkType.NETWORK_2G -> result.put(decode(""), decode(""))
                NetworkUtils.NetworkType.NETWORK_UNKNOWN -> result.put(decode(""), decode(""))
                else -> result.put(decode(""), "")
            }
        }
        return result.toString()
    }

    @JavascriptInterface
    override fun getNetworkState(obj: JSONObject, callback: CompletionHandler<String>) {
        // Uses the same mapping as the synchronous overload but delivers it through the handler,
        // so a change to one mapping belongs in the other too.
        val result = JSONObject()
        if (NetworkUtils.isConnected()) {
            when (NetworkUtils.getNetworkType()) {
                NetworkUtils.NetworkType.NETWORK_ETHERNET -> result.put(decode(""), decode(""))
                NetworkUtils.NetworkType.NETWORK_WIFI -> result.put(decode(""), decode(""))
                NetworkUtils.NetworkType.NETWORK_5G -> result.put(decode(""), decode(""))
                NetworkUtils.NetworkType.NETWORK_4G -> result.put(decode(""), decode(""))
                NetworkUtils.NetworkType.NETWORK_3G -> result.put(decode(""), decode(""))
                NetworkUtils.NetworkType.NETWORK_2G -> result.put(decode(""), decode(""))
                NetworkUtils.NetworkType.NETWORK_UNKNOWN -> result.put(decode(""), decode(""))
                else -> result.put(decode(""), "")
            }
        }
        callback.complete(result.toString())
    }

    @JavascriptInterface
    override fun getNotchHeight(obj: JSONObject): Int {
        // Returns 0 when there is no activity, because the helper needs one to measure the notch.
        if (activity == null) return 0
        return NotchHelper.getNotchHeight(activity!!)
    }

    @JavascriptInterface
    override fun getStatusBarHeight(obj: JSONObject): Int {
        return BarUtils.getStatusBarHeight()
    }

    @JavascriptInterface
    override fun advertShield(obj: JSONObject): Boolean {
        return ChannelConfig.advertShield
    }

    @JavascriptInterface
    override fun getSplashEcpm(obj: JSONObject): Double {
        return App.getInstance().getSplashEcpm()
    }

    @JavascriptInterface
    override fun getPhoneId(obj: JSONObject): String {
        // Read through the application object, so it does not depend on the activity still being
        // alive.
        return DeviceUtil.getDeviceId(AppCore.application)
    }

    @JavascriptInterface
    override fun getSystemConfig(obj: JSONObject, callback: CompletionHandler<String>) {
        // A missing array becomes an empty one, so the request is still made, just with no
        // entries.
        val arr = obj.optJSONArray(decode("")) ?: JSONArray()
        val length = arr.length()
        // each entry is read, the values are not kept
        for (i in 0 until length) {
            arr.get(i).toString()
        }
        scope.launch(Dispatchers.IO) {
            // The whole array goes to the repository, and MapCollector is given the handler to
            // turn the flow's output into the reply.
            repository.getSystemConfig(ParamsJsonProvider(arr)).collect(MapCollector(callback))
        }
    }

    @JavascriptInterface
    override fun getCommonFilter(obj: JSONObject, callback: CompletionHandler<String>) {
        // optInt yields 0 when the field is missing or not numeric.
        val key = obj.optInt(decode(""))
        scope.launch(Dispatchers.IO) {
            repository.getCommonFilter(key).collect(FilterCollector(callback))
        }
    }

    @JavascriptInterface
    override fun getEightUserType(obj: JSONObject): Int {
        // Only the null check depends on the host; the value itself is read from the application.
        if (context == null) return 0
        return AppCodeProvider.getDigitValue(AppCore.application)
    }

    @JavascriptInterface
    override fun isTest(obj: JSONObject): Boolean {
        return DebugFlags.isDebugMode()
    }

    @JavascriptInterface
    override fun isDebug(obj: JSONObject): Boolean {
        return DebugFlags.isAppDebuggable()
    }

    @JavascriptInterface
    override fun isPrivacyAgree(obj: JSONObject): Boolean {
        return ChannelManager.privacyAgreed
    }

    /**
     * Runs the WEIXIN social login and replies with a JSON object. Its decoded status field is 0
     * when the client is missing or login fails and -1 when the user cancels. On success, the
     * result object and handler are passed on to SocialLoginCoroutine.
     */
    @JavascriptInterface
    override fun bind(obj: JSONObject, callback: CompletionHandler<String>) {
        if (context == null || activity == null || !host.isActivityRunning()) return
        AnalyticsTracker.trackPageClose(decode(""))

        val result = JSONObject()
        // Installation is checked first, so a missing client ends with a toast and a 0 status
        // without starting the login flow.
        if (!UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            AppToast.makeTextRes(context, R.string.toast_wechat_not_install, Toast.LENGTH_SHORT).show()
            AnalyticsTracker.trackPageClose(decode(""))
            result.put(decode(""), 0)
            callback.complete(result.toString())
            return
        }

        SocialLogin.login(activity!!, SHARE_MEDIA.WEIXIN, object : SocialLogin.LoginCallback {
            override fun onSuccess(info: SocialInfo) {

                // A profile snapshot, stamped with the current time in milliseconds, is sent to
                // analytics before the server step.
                val log = JSONObject().apply {
                    put(decode(""), info.gender)
                    put(decode(""), info.province)
                    put(decode(""), info.city)
                    put(decode(""), info.name)
                    put(decode(""), System.currentTimeMillis())
                }
                AnalyticsTracker.setProfile(log, true)
                val gender = info.gender
                // Maps the SDK's gender string to a code through two decoded comparisons. Any
                // other value falls to the third code.
                val genderCode = if (gender == decode("")) {
                    decode("")
                } else if (gender == decode("")) {
                    decode("")
                } else {
                    decode("")
                }
                // The rest of the login runs on the IO scope, with this bridge, the info, the
                // gender code, the result and the handler passed in.
                scope.launch {
                    SocialLoginCoroutine(this@WebJsBridge, info, genderCode, result, callback).login()
                }
            }

            override fun onFailure(msg: String) {
                AppToast.makeText(context, decode(""), Toast.LENGTH_SHORT).show()

                result.put(decode(""), 0)
                callback.complete(result.toString())
                // The failure message is embedded in the tracked text, which ends in a full-width
                // parenthesis.
                AnalyticsTracker.trackPageClose(decode("") + msg + "）")
            }

            override fun onCancel() {
                AppToast.makeText(context, decode(""), Toast.LENGTH_SHORT).show()
                // -1 lets the page tell a cancel apart from the 0 of a failure.
                result.put(decode(""), -1)
                callback.complete(result.toString())
                AnalyticsTracker.trackPageClose(decode(""))
            }
        })

    }

    /**
     * Replies -1 when the ALIPAY client is absent. It replies 0 when the SDK account feature is
     * off, when login returns no usable user id, or when login fails. A non-blank id continues in
     * aliLoginCoroutine with the same result and handler.
     */
    @JavascriptInterface
    override fun bindAliPay(obj: JSONObject, callback: CompletionHandler<String>) {
        if (context == null || activity == null || !host.isActivityRunning()) return
        AnalyticsTracker.trackPageClose(decode(""))

        val result = JSONObject()
        if (!isAliPayInstall(obj)) {
            result.put(decode(""), -1)
            callback.complete(result.toString())
            AnalyticsTracker.trackPageClose(decode(""))
            return
        } else if (!SceneAdSdk.isAccountEnabled()) {
            result.put(decode(""), 0)
            callback.complete(result.toString())
            AnalyticsTracker.trackPageClose(decode(""))
            return
        }

        SceneAdSdk.callAliLoginAuthorize(activity, object : IAliCallback {
            override fun onLoginSuccessful(info: AliLoginResult?) {
                // A null result and a blank id both fall through to the 0 reply below.
                if (info != null) {
                    val aliUserId = info.getAliUserId()
                    if (!aliUserId.isBlank()) {
                        scope.launch {
                            aliLoginCoroutine(info, result, callback)
                        }
                        return
                    }
                }
                result.put(decode(""), 0)
                callback.complete(result.toString())
                val msg = decode("")
                // The toast is posted on Main explicitly, since this SDK callback may run off the
                // main thread.
                scope.launch(Dispatchers.Main) {
                    AppToast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
                AnalyticsTracker.trackPageClose(decode("") + msg + "）")
            }

            override fun onLoginFailure(msg: String?) {
                result.put(decode(""), 0)
                callback.complete(result.toString())
                // A null message from the SDK is replaced by a decoded default, so the toast and
                // tracking text always have text.
                val tip = msg ?: decode("")
                scope.launch(Dispatchers.Main) {
                    AppToast.makeText(context, tip, Toast.LENGTH_SHORT).show()
                }
                AnalyticsTracker.trackPageClose(decode("") + tip + "）")
            }
        })
    }

    @JavascriptInterface
    override fun isAliPayBind(obj: JSONObject): Boolean {
        // Answers false without asking the user service when the SDK account feature is disabled.
        return if (SceneAdSdk.isAccountEnabled()) {
            ServiceManager.getService(IUserService::class.java).hasBindAliInfo()
        } else false
    }

    @JavascriptInterface
    override fun isAliPayBind(obj: JSONObject, callback: CompletionHandler<String>) {
        val result = JSONObject()
        // A stored true answers at once. Otherwise the server is asked, and AlipayBindCollector is
        // given the same result object and handler.
        val bind = KvStore.getBoolean(decode(""), false)
        if (bind) {
            result.put(decode(""), true)
            callback.complete(result.toString())
        } else {
            scope.launch {
                repository.checkAlipay().collect(AlipayBindCollector(result, callback))
            }
        }
    }

    @JavascriptInterface
    override fun isAliPayInstall(obj: JSONObject): Boolean {
        return UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.ALIPAY)
    }

    @JavascriptInterface
    override fun track(arr: JSONObject) {
        // Forwards the event name and properties object to the Sensors Data SDK; optJSONObject
        // yields null when the properties field is absent.
        SensorsDataAPI.sharedInstance()
            .track(arr.optString(decode("")), arr.optJSONObject(decode("")))
    }

    @JavascriptInterface
    override fun toast(arr: JSONObject) {
        if (context == null) return
        val msg = arr.optString(decode(""))
        // Shown through the scheduler on the main thread, since the bridge call arrives on a
        // background thread.
        AdTaskScheduler.runOnMainThread({
            AppToast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }, false)
    }

    @JavascriptInterface
    override fun close(obj: JSONObject) {
        if (activity == null || !host.isActivityRunning()) return
        host.close()
    }

    @JavascriptInterface
    override fun logout(obj: JSONObject) {
        if (activity == null || !host.isActivityRunning()) return
        AdTaskScheduler.runOnMainThread({
            // Logout runs only after the privacy agreement; otherwise a decoded toast is shown
            // instead.
            val bind = ChannelManager.privacyAgreed
            if (!bind) {
                AppToast.makeText(context, decode(""), Toast.LENGTH_SHORT)
                    .show()
            } else {
                SceneAdSdk.logout(activity)
            }
        }, false)
    }

    @JavascriptInterface
    override fun configPush(obj: JSONObject) {
        // Inverts the page's flag: true sends status 0, while false or a missing field sends 1.
        val status = if (!obj.optBoolean(decode(""), false)) 1 else 0
        scope.launch(Dispatchers.IO) {
            repository.updatePushStatus(status).collect(FlagCollector())
        }
    }

    @JavascriptInterface
    override fun enableOnResumeOnPause(obj: JSONObject) {
        host.enableOnResumeOnPause(obj.optBoolean(decode(""), false))
    }

    @JavascriptInterface
    override fun enableOnBackpressed(obj: JSONObject) {
        host.enableOnBackPressed(obj.optBoolean(decode(""), false))
    }

    @JavascriptInterface
    override fun finishCocosLaunch(obj: JSONObject) {
        // Posts UiEvent with code 1 and the page's object to EventBus subscribers, then tells the
        // host that the launch is finished.
        EventBus.getDefault().post(UiEvent(1, obj))
        host.finishCocosLaunch()
    }

    @JavascriptInterface
    override fun gameBegin(obj: JSONObject) {
        host.gameBegin()
    }

    @JavascriptInterface
    override fun launchH5Page(obj: JSONObject) {
        if (context == null) return
        val url = obj.optString(decode(""))
        val title = obj.optString(decode(""))

        // NEW_TASK lets the start succeed even when the context is not an activity.
        val intent = Intent(context, X5WebActivity::class.java)
        if (url != null) {
            intent.putExtra(decode(""), url)
        }
        intent.putExtra(decode(""), title)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    }

    @JavascriptInterface
    override fun launchPrivacyPolicy(obj: JSONObject) {
        if (context == null) return
        SupportFunctions.launchPrivacyPolicy(context)
    }

    @JavascriptInterface
    override fun launchUserProtocol(obj: JSONObject) {
        if (context == null) return
        SupportFunctions.launchUserProtocol(context)
    }

    @JavascriptInterface
    override fun launchFeedbackPage(obj: JSONObject) {
        if (context == null) return
        SupportFunctions.launchFeedbackPage(context)
    }

    @JavascriptInterface
    override fun showAppDownloadTask(obj: JSONObject) {
        if (activity == null) {
        }
    }

    @JavascriptInterface
    override fun copyToClipboard(arr: JSONObject) {
        ClipboardUtils.copyText(arr.optString(decode("")))
    }

    @JavascriptInterface
    override fun getClipboardText(obj: JSONObject): String {
        return ClipboardUtils.getText().toString()
    }

    @JavascriptInterface
    override fun checkAntiAddictionPage(obj: JSONObject, callback: CompletionHandler<String>) {
        if (!host.isActivityRunning()) return
        AdTaskScheduler.runOnMainThread({
            host.checkAntiAddictionPage(callback)
        }, false)
    }


    @JavascriptInterface
    override fun launchSdkSettingPage(obj: JSONObject) {
        if (!host.isActivityRunning()) return
        AdTaskScheduler.runOnMainThread({
            // Gson maps the entire page object onto SettingBean, and a null result falls back to a
            // default bean.
            var config = Gson().fromJson<SettingBean>(obj.toString(), SettingBean::class.java)
            if (config == null) config = SettingBean()
            SupportFunctions.launchSdkSettingPage(context, config)
        }, false)
    }

    @JavascriptInterface
    override fun launchPromoteLinkPage(obj: JSONObject) {
        if (context == null) return
        // The id is 0 when the field is missing or not numeric.
        val id = obj.optInt(decode(""))
        SupportFunctions.launchPromoteLinkPage(context, id)
    }

    @JavascriptInterface
    override fun downloadApp(obj: JSONObject, callback: CompletionHandler<String>) {
        if (activity == null) {
        }
    }

    @JavascriptInterface
    override fun showNoNetworkDialog(obj: JSONObject) {
        if (!host.isActivityRunning()) return
        AdTaskScheduler.runOnMainThread({
            host.showNoNetworkDialog()
        }, false)
    }

    @JavascriptInterface
    override fun reload(obj: JSONObject) {
        AdTaskScheduler.runOnMainThread({
            host.reload()
        }, false)
    }

    @JavascriptInterface
    override fun saveSpData(obj: JSONObject) {
        // Writes a page-chosen key into the same KvStore that getSpData and getItem read, so keys
        // set here are visible to both readers.
        val key = obj.optString(decode(""))
        val value = obj.optString(decode(""))
        if (key != null) {
            KvStore.putString(key, value)
        }
    }

    @JavascriptInterface
    override fun getSpData(obj: JSONObject): String {
        val key = obj.optString(decode(""))
        return KvStore.getString(key)
    }

    @JavascriptInterface
    override fun cacheAd(obj: JSONObject) {
        if (!host.isActivityRunning()) return
        // Same activity check and controller reuse as cacheAdAt, with the position id taken from
        // the page.
        val posId = obj.optString(decode(""))
        cacheAdAt(posId)
    }

    @JavascriptInterface
    override fun preloadAd(obj: JSONObject, callback: CompletionHandler<String>) {
        if (!host.isActivityRunning()) return
        val posId = obj.optString(decode(""))
        // Reuses any controller an earlier ad call created. The handler is passed on so the
        // controller can answer the page once the preload ends.
        if (adManager == null) {
            adManager = AdController(activity)
        }
        scope.launch(Dispatchers.Main) {
            adManager?.preloadWithCallback(posId, callback)
        }
    }

    @JavascriptInterface
    override fun loadAdSdk(arr: JSONObject, callback: CompletionHandler<String>) {
        if (!host.isActivityRunning()) return
        if (adManager == null) {
            adManager = AdController(activity)
        }
        AdTaskScheduler.runOnMainThread({
            // Progress goes out through setProgressData, which lets one call deliver several
            // updates to the page instead of a single completion.
            adManager?.loadAd(arr) {
                callback.setProgressData(it)
            }
        }, false)
    }

    @JavascriptInterface
    override fun showAd(arr: JSONObject) {
        AdTaskScheduler.runOnMainThread({
            adManager?.updateTips(arr)
        }, false)
    }

    @JavascriptInterface
    override fun loadAdView(obj: JSONObject, callback: CompletionHandler<String>) {
        // Needs both an activity and the host's feed container. The banner controller is bound to
        // that container on the first call and reused after.
        if (activity == null || host.getFeedAdContainer() == null) return
        if (feedAd == null) {
            feedAd = BannerAdController(host.getFeedAdContainer(), activity)
        }
        AdTaskScheduler.runOnMainThread({
            feedAd?.loadBanner(obj) {
                callback.setProgressData(it)
            }
        }, false)
    }

    @JavascriptInterface
    override fun showAdView(obj: JSONObject) {
        AdTaskScheduler.runOnMainThread({
            feedAd?.updateBanner(obj)
        }, false)
    }

    @JavascriptInterface
    override fun hideAdView(arr: JSONObject) {
        AdTaskScheduler.runOnMainThread({
            feedAd?.removeBanner(arr)
        }, false)
    }

    @JavascriptInterface
    fun enableUploadAdSdkStatistic(obj: JSONObject) {
    }

    /**
     * Answers with the same channel flag as advertShield.
     */
    @JavascriptInterface
    fun isCloseAd(obj: JSONObject): Boolean {
        return advertShield(obj)
    }

    /**
     * Same value as getNotchHeight but returned as a Double, so 80 becomes 80.0.
     */
    @JavascriptInterface
    fun notchHeight(obj: JSONObject): Double {
        if (activity == null) return 0.0
        return NotchHelper.getNotchHeight(activity!!).toDouble()
    }

    /**
     * Reads the same store that saveSpData and setItem write.
     */
    @JavascriptInterface
    fun getItem(obj: JSONObject): String {
        val key = obj.optString(decode(""))
        return KvStore.getString(key)
    }

    /**
     * Performs the same write as saveSpData, but reports true to the page after storing.
     */
    @JavascriptInterface
    fun setItem(obj: JSONObject): Boolean {
        val key = obj.optString(decode(""))
        val value = obj.optString(decode(""))
        if (key != null) {
            KvStore.putString(key, value)
            return true
        }
        return false
    }

    /**
     * Answers every time with the decoded field set to true, without consulting any state.
     */
    @JavascriptInterface
    fun getLaunchStatus(obj: JSONObject, callback: CompletionHandler<String>) {
        val res = JSONObject()
        res.put(decode(""), true)
        callback.complete(res.toString())
    }

    @JavascriptInterface
    override fun downloadFile(arr: JSONObject, callback: CompletionHandler<String>) {

    }

    @JavascriptInterface
    fun updateUserProperties(arr: JSONObject) {

    }

    @JavascriptInterface
    fun showCoverPageLoading(obj: JSONObject) {
    }

    @JavascriptInterface
    fun hideCoverPageLoading(obj: JSONObject) {
    }


    @JavascriptInterface
    fun loadAdView(arr: JSONObject) {

    }

    @JavascriptInterface
    fun hideLoadingPage(obj: JSONObject) {
    }

    companion object {

        /**
         * Tag under which getPheadString logs the signed parameters.
         */
        private val logTag = decode("")
    }
}
