/*
 * Hosts a web game in a DWebView and serves as the WebGameHost that the page's JS bridge calls
 * back into. init finds the views, configures settings and clients, loads any URL stored before
 * the fragment was added, and registers a connectivity callback that onDestroyView unregisters.
 * Page callbacks set bError and timestamps, which choose between the error view and normal display
 * and feed timing events through LongStore into AnalyticsTracker. Once the page calls
 * finishCocosLaunch, bGameLoaded lets back presses, resume and pause, visibility changes and music
 * calls reach the page as evaluated JavaScript.
 */
package com.common.game.web

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import com.base.channel.ChannelConfig
import com.base.channel.ChannelManager
import com.base.util.DebugFlags
import com.base.widget.CommonErrorView
import com.blankj.utilcode.util.LogUtils
import com.common.game.R
import com.common.game.StringDecoder
import com.common.game.common.AnalyticsTracker
import com.common.game.ui.dialog.BaseDialog
import com.common.game.ui.dialog.NoNetworkDialog
import com.telmeno.core.api.GameAccountApi
import com.telmeno.core.api.GameAccountCallback
import com.telmeno.core.net.decode.GameAccountLoginResponse
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.bugly.crashreport.crash.h5.H5JavaScriptInterface
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

import org.json.JSONObject

import unnamed.AnalyticsLogger
import unnamed.PackageUtils
import unnamed.JsonConfigStore
import unnamed.LongStore
import unnamed.UiEvent
import unnamed.WebGameHost

import wendu.dsbridgex5.DWebView

class X5WebFragment : BaseX5WebFragment(R.layout.fragment_x5_web), WebGameHost {

    /**
     * Shared by every instance through the companion object. It starts true, so it reads as
     * resumed before the first onResume or onPause has run.
     */
    companion object {
        var isResume: Boolean = true
    }

    private val TAG = StringDecoder.decode("")

    /**
     * Used by NetworkChangeCallback to switch to the main thread, because ConnectivityManager
     * delivers its callbacks on a background thread and the dialog must be shown on the main
     * thread.
     */
    private val appScope = CoroutineScope(Dispatchers.Default)

    private var mWebView: DWebView? = null
    private var mNoNetworkDialog: BaseDialog? = null
    private var mWebDsbridgeInterface: WebJsBridge? = null
    private var mErrorViewStub: ViewStub? = null
    private var mErrorView: CommonErrorView? = null

    /**
     * Keeps the last non-blank URL passed to loadUrl, so a call made before the fragment is added
     * can be replayed by loadPageIfNeed during init.
     */
    private var mUrl: String? = null

    /**
     * Set through enableOnBackPressed and read only in onBackPressed.
     */
    private var takeOverBackPressed: Boolean = false
    /**
     * Set through enableOnResumeOnPause and read in onResume, onPause and setUserVisibleHint.
     */
    private var callbackWhenResumAndPause: Boolean = false

    /**
     * Only finishCocosLaunch sets this, and nothing here resets it. Until it is true, every call
     * that forwards JavaScript to the game is skipped.
     */
    private var bGameLoaded = false
    /**
     * True after a main-frame load error and cleared when the next page starts. onPageFinished
     * reads it to decide whether to show the error view.
     */
    private var bError = false
    /**
     * Stops registerJsMonitor from registering again on the many onProgressChanged calls that
     * follow the first.
     */
    private var bHasRegisterJsMonitor = false
    private var mPageStartTime: Long = 0L
    /**
     * Set in onPageFinished. gameBegin subtracts it to measure the time from page finish to game
     * start.
     */
    private var mPageEndTime: Long = 0L
    private var mNetworkCallback: NetworkChangeCallback? = null

    /**
     * The order matters: initWebSetting reads mWebView, which initView assigns, and loadPageIfNeed
     * must load only after the client and bridge are attached.
     */
    override fun init() {
        LogUtils.eTag(StringDecoder.decode(""), StringDecoder.decode(""));
        initView()
        initWebSetting()
        loadPageIfNeed()
        registerNetworkCallback()
    }
    
    private fun initView() {
        // The stub stays uninflated until showErrorView first needs it.
        mErrorViewStub = view?.findViewById(com.okami.idioms.R.id.view_stub_error)
        mWebView = view?.findViewById(com.base.R.id.web_view)
        AnalyticsTracker.setViewIntentSupported(PackageUtils.canResolveViewUri(requireContext()))
    }

    /**
     * Loads again a URL that an earlier loadUrl stored. Nothing happens if mUrl is null or blank.
     */
    private fun loadPageIfNeed() {
        val isViewInflated = !mUrl.isNullOrBlank()
        if (isViewInflated) {
            loadUrl(mUrl)
        }
    }

    /**
     * A null or blank URL is ignored, and mUrl keeps its old value. A valid URL is stored first,
     * so if the fragment is not yet added it is only deferred to init. Otherwise the URL is
     * loaded, tracked, and the container create time is stamped.
     */
    public fun loadUrl(url:String?) {
        if (url.isNullOrBlank()) {
            return
        }

        mUrl = url

        val isViewInflated = isAdded
        if (isViewInflated) {
            // The bridge gets the remote URL from JsonConfigStore only in debug mode with
            // advertShield off.
            if (!ChannelConfig.advertShield && DebugFlags.isDebugMode()) {
                val originalRemoteUrl = JsonConfigStore.stringOrDefault(StringDecoder.decode(""), StringDecoder.decode(""))
                mWebDsbridgeInterface?.setOriginalRemoteUrl(originalRemoteUrl)
            }
            mWebView?.let {
                it.loadUrl(mUrl)
                // Passes the same load to the SensorsData helper, so its tracking sees the URL the
                // view is loading.
                SensorsDataAutoTrackHelper.loadUrl2(it, mUrl)
            }

            val event = JSONObject()
            event.put(StringDecoder.decode(""), StringDecoder.decode(""))
            event.put(StringDecoder.decode(""), mUrl)
            AnalyticsTracker.track(StringDecoder.decode(""), event)

            // Kept in LongStore so onPageFinished can later measure from it. The event reports the
            // time since LongStore.slot10. For example, slot10 1000 and create time 1800 give 800
            // ms.
            LongStore.webContainerCreateTime = System.currentTimeMillis()
            val webContainerCreateEvent = JSONObject()
            webContainerCreateEvent.put(StringDecoder.decode(""), StringDecoder.decode(""))
            webContainerCreateEvent.put(StringDecoder.decode(""), LongStore.webContainerCreateTime - LongStore.slot10)
            AnalyticsTracker.track(StringDecoder.decode(""), webContainerCreateEvent)
            // Logs the time since LongStore.privacyRefusedTime.
            AnalyticsLogger.log(StringDecoder.decode("") + (LongStore.webContainerCreateTime - LongStore.privacyRefusedTime))
        }
    }
    fun updateCashOutData() {
        mWebView?.evaluateJavascript(StringDecoder.decode(""))
        AnalyticsLogger.log(StringDecoder.decode(""), TAG)
    }

    fun trackExitPage() {
        mWebView?.evaluateJavascript(StringDecoder.decode(""))
    }

    /**
     * The duration is joined between two decoded fragments to form the script. For example, 5
     * gives prefix + "5" + suffix.
     */
    fun trackMoveToForeground(duration: Int) {
        AnalyticsLogger.log(StringDecoder.decode("") + duration, TAG)
        mWebView?.evaluateJavascript(StringDecoder.decode("") + duration + StringDecoder.decode(""))
    }

    /**
     * All settings calls are null-safe. If web_view was not found, nothing is configured and no
     * clients are attached.
     */
    private fun initWebSetting() {
        LogUtils.eTag(StringDecoder.decode(""), StringDecoder.decode("") + QbSdk.getTbsVersion(context));
        LogUtils.eTag(StringDecoder.decode(""), StringDecoder.decode(if (mWebView?.x5WebViewExtension != null) "" else ""));

        val webSettings = mWebView?.settings
        webSettings?.allowFileAccess = true             // 是否允许加载文件型页面
        webSettings?.allowContentAccess = true          // 是否允许访问 ContentProvider 资源
        webSettings?.setAllowFileAccessFromFileURLs(true)  // 是否允许 file 域上下文环境脚本访问其他 file 资源
        webSettings?.setAllowUniversalAccessFromFileURLs(true) // 是否允许通过 file 域访问其他资源
        webSettings?.domStorageEnabled = true 
        webSettings?.cacheMode = WebSettings.LOAD_DEFAULT


        // Built with this fragment as its host, so bridge calls from the page end up in the
        // WebGameHost overrides below.
        mWebDsbridgeInterface = WebJsBridge(this)
        mWebView?.setJavascriptInterface(mWebDsbridgeInterface)

        mWebView?.webViewClient = object : WebViewClient() {
             override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Only a failure of the main document marks the page as failed. Failing images or
                // scripts do not bring up the error view.
                if (request.isForMainFrame) {
                    bError = true
                }
            }

             // HTTP error responses do not set bError, so a page served with an error status is
             // still treated as loaded.
             override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                super.onReceivedHttpError(view, request, errorResponse)
            }

             override fun onPageStarted(webView: WebView, url: String, bitmap: Bitmap?) {
                super.onPageStarted(webView, url, bitmap)
                 // Cleared on every start, so a reload after a failure can hide the error view if
                 // it succeeds.
                 bError = false
                 mPageStartTime = System.currentTimeMillis()
            }

             // The error view is shown or hidden first, then timings are reported. For example, a
             // start at 10000 and a finish at 12500 give a load time of 2500 ms. LongStore.slot04
             // is then stamped and measured against webContainerCreateTime.
             override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
                if (bError) {
                    showErrorView()
                } else {
                    hideErrorView()
                }
                mPageEndTime = System.currentTimeMillis()
                val webContainerLoadEvent = JSONObject()
                webContainerLoadEvent.put(StringDecoder.decode(""), StringDecoder.decode(""))
                webContainerLoadEvent.put(StringDecoder.decode(""), System.currentTimeMillis() - mPageStartTime)
                AnalyticsTracker.track(StringDecoder.decode(""), webContainerLoadEvent)
                LongStore.slot04 = System.currentTimeMillis()
                val webContainerExecutionEvent = JSONObject()
                webContainerExecutionEvent.put(StringDecoder.decode(""), StringDecoder.decode(""))
                webContainerExecutionEvent.put(StringDecoder.decode(""), LongStore.slot04 - LongStore.webContainerCreateTime)
                AnalyticsTracker.track(StringDecoder.decode(""), webContainerExecutionEvent)
                AnalyticsLogger.log(StringDecoder.decode("") + (LongStore.slot04 - LongStore.privacyRefusedTime))
            }

        }
        mWebView?.webChromeClient = object : WebChromeClient() {
             override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
            }
             override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Called on every progress tick. The guard inside makes only the first call
                // register the monitor.
                registerJsMonitor()
                super.onProgressChanged(view, newProgress)
            }
             // Confirms each alert at once without showing a dialog. Returning true marks it
             // handled, so no default dialog appears and the script continues.
             override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                result.confirm()
                return true
            }
        }
    }

    /**
     * Looks up the service by decoded name first and falls back to the class lookup. If the
     * context is null both are null, and a NullPointerException is thrown. The callback is kept so
     * onDestroyView can unregister it.
     */
    private fun registerNetworkCallback() {
        val connectivityManager = (context?.getSystemService(StringDecoder.decode("")) ?: context?.getSystemService(ConnectivityManager::class.java) ?: throw NullPointerException(StringDecoder.decode(""))) as ConnectivityManager

        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), NetworkChangeCallback().also { mNetworkCallback = it })
    }

    /**
     * Pairs with the registration in init. Clearing the field prevents a later unregister of the
     * same callback.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mNetworkCallback?.let { context?.getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(it) }
        mNetworkCallback = null
    }

    /**
     * An inner class, so it can reach appScope and showNoNetworkDialog. Most events are only
     * logged. onLost and onUnavailable also show the no-network dialog.
     */
    inner class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            AnalyticsLogger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
            AnalyticsLogger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            AnalyticsLogger.log(StringDecoder.decode(""), StringDecoder.decode(""))
            appScope.launch(Dispatchers.Main) {
                showNoNetworkDialog()
            }
        }

        override fun onUnavailable() {
            super.onUnavailable()
            AnalyticsLogger.log(StringDecoder.decode(""), StringDecoder.decode(""))
            appScope.launch(Dispatchers.Main) {
                showNoNetworkDialog()
            }
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            AnalyticsLogger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties)
            AnalyticsLogger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        }
    }

    /**
     * Registers an adapter whose methods forward to mWebView each time they are called. The
     * monitor therefore acts on whichever view the field holds at that moment.
     */
    private fun registerJsMonitor() {
        if (bHasRegisterJsMonitor) {
            return
        }
        bHasRegisterJsMonitor = true

        val jsInterface = JsLogInterface()

        CrashReport.setJavascriptMonitor( object : CrashReport.WebViewInterface {
            override fun getUrl(): String = mWebView?.url ?: ""

            override fun setJavaScriptEnabled(enabled: Boolean) {
                mWebView?.settings?.javaScriptEnabled = enabled
            }

            override fun loadUrl(url: String) {
                mWebView?.run {
                    loadUrl(url)
                    SensorsDataAutoTrackHelper.loadUrl2(this, url)
                }
            }

            // Adds the crash reporter's bridge and then JsLogInterface under the name the reporter
            // supplies.
            override fun addJavascriptInterface(bridge: H5JavaScriptInterface, name: String) {
                mWebView?.addJavascriptInterface(bridge, name)

                mWebView?.addJavascriptInterface(jsInterface, name)
            }

            override fun getContentDescription(): CharSequence = mWebView?.contentDescription ?: ""
        }, true)
    }

    /**
     * Returns true when the press is consumed. The page gets the press first, but only if it asked
     * and the game has loaded. Next comes WebView history. Otherwise it returns false and leaves
     * the press to the caller.
     */
    public override fun onBackPressed(): Boolean {
        if (takeOverBackPressed && bGameLoaded) {
            mWebView?.evaluateJavascript(StringDecoder.decode(""))
            return true
        }

        if (mWebView?.canGoBack()!!) {
            mWebView?.goBack()
            return true
        }

        return false
    }

    /**
     * isResume is updated on every resume. The page is told only if it opted in and the game has
     * loaded. onPause mirrors this.
     */
    override fun onResume() {
        super.onResume()
        isResume = true
        if (callbackWhenResumAndPause && bGameLoaded) {
            mWebView?.evaluateJavascript(StringDecoder.decode(""))
        }
    }

    override fun onPause() {
        super.onPause()
        isResume = false
        if (callbackWhenResumAndPause && bGameLoaded) {
            mWebView?.evaluateJavascript(StringDecoder.decode(""))
        }
    }



    /**
     * Sends one of two scripts, chosen by visibility, under the same opt-in and loaded conditions
     * as onResume.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (callbackWhenResumAndPause && bGameLoaded) {
            mWebView?.evaluateJavascript(StringDecoder.decode(if (isVisibleToUser) "" else ""))
        }
    }

    override fun getContextInstance(): Context? {
        return context
    }

    override fun getActivityInstance(): Activity? {
        return activity
    }

    /**
     * False when the fragment is detached or its activity is finishing or destroyed. The methods
     * below that touch the activity or show UI check it first.
     */
    override fun isActivityRunning(): Boolean {
        val activity = getActivityInstance()

        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    override fun enableOnResumeOnPause(enable: Boolean) {
        callbackWhenResumAndPause = enable
    }

    override fun enableOnBackPressed(enable: Boolean) {
        takeOverBackPressed = enable
    }

    /**
     * Music calls are dropped until the game has loaded. replayGameMusic follows the same rule.
     */
    override fun pauseGameMusic() {
        if (bGameLoaded) {
            mWebView?.evaluateJavascript(StringDecoder.decode(""))
        }
    }

    override fun replayGameMusic() {
        if (bGameLoaded) {
            mWebView?.evaluateJavascript(StringDecoder.decode(""))
        }
    }

    override fun close() {
        if (!isActivityRunning()) {
            return
        }
        activity?.finish()
    }

     /**
      * Replies to the page with JSON holding 0 on success or -1 on failure. If the activity is not
      * running, the handler is never completed. If checkAntiAddiction returns true, 0 is sent at
      * once. onNeedLogin and onNeedRealName open the protocol or privacy page and leave the
      * handler incomplete.
      */
     override fun checkAntiAddictionPage(callback: wendu.dsbridgex5.CompletionHandler<String>) {
        if (!isActivityRunning()) {
            return
        }

        if (GameAccountApi.getInstance().checkAntiAddiction(object : GameAccountCallback {
                override fun onLoginSuccess(response: GameAccountLoginResponse) {
                    val event = JSONObject()
                    event.put(StringDecoder.decode(""), 0)
                    callback.complete(event.toString())
                }

                override fun onLoginFailed(s: String) {
                    val event = JSONObject()
                    event.put(StringDecoder.decode(""), -1)
                    callback.complete(event.toString())
                }

                override fun onNeedLogin() {
                    com.telmeno.core.support.functions.SupportFunctions.launchUserProtocol(context)
                }

                override fun onNeedRealName() {
                    com.telmeno.core.support.functions.SupportFunctions.launchPrivacyPolicy(context)
                }

                override fun onShow() {

                }

                override fun onDismiss() {
                }

            })) {
            val event = JSONObject()
            event.put(StringDecoder.decode(""), 0)
            callback.complete(event.toString())
        }
    }

     /**
      * The dialog is built once and reused on later losses. Its confirm button reloads the current
      * page.
      */
     override fun showNoNetworkDialog() {
        if (!isActivityRunning()) {
            return
        }
      
        if (mNoNetworkDialog == null) {
           mNoNetworkDialog = NoNetworkDialog(requireActivity())
                .confirmClickCallback({ view ->
                    reload()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                })
        }

        mNoNetworkDialog?.showDialog()
    }

    override fun reload() {
        mWebView?.reload()
    }

    override fun finishCocosLaunch() {
        bGameLoaded = true
    }

    /**
     * Reports the time from onPageFinished to game start. It then stamps LongStore.slot08 and
     * reports slot08 minus slot04. For example, 12500 and 14000 give 1500 ms.
     */
    override fun gameBegin() {
        val event = JSONObject()
        event.put(StringDecoder.decode(""), StringDecoder.decode(""))
        event.put(StringDecoder.decode(""), System.currentTimeMillis() - mPageEndTime)
        AnalyticsTracker.track(StringDecoder.decode(""), event)
        
        LongStore.slot08 = System.currentTimeMillis()
        val webContainerShowEvent = JSONObject()
        webContainerShowEvent.put(StringDecoder.decode(""), StringDecoder.decode(""))
        webContainerShowEvent.put(StringDecoder.decode(""), LongStore.slot08 - LongStore.slot04)
        AnalyticsTracker.track(StringDecoder.decode(""), webContainerShowEvent)
        AnalyticsLogger.log(StringDecoder.decode("") + (LongStore.slot08 - LongStore.privacyRefusedTime))
    }

    override fun sendUIMessage(message: String) {

        AnalyticsLogger.log(StringDecoder.decode("") + message, TAG)
        // Delivered to EventBus subscribers as a UiEvent with type 8 and the raw message.
        EventBus.getDefault().post(UiEvent(8, message))
    }

    /**
     * A null message is only logged. Otherwise the text is inserted as is between a decoded prefix
     * and a closing parenthesis, then evaluated.
     */
    fun sendUITestCmd(message: String?) {
        AnalyticsLogger.log(StringDecoder.decode("") + message, TAG)
        message?.let {
            mWebView?.evaluateJavascript(StringDecoder.decode("") + it + ")")
        }
    }

    /**
     * The stub is inflated only once, because a ViewStub cannot be inflated a second time. Later
     * failures reuse the cached view. Refresh reloads and shows loading, and the next
     * onPageFinished then hides the view or shows refresh again.
     */
    private fun showErrorView() {
        if (!isActivityRunning()) {
            return
        }

        if (mErrorView == null) {
            val view = mErrorViewStub?.inflate() ?: throw NullPointerException(StringDecoder.decode(""))
            mErrorView = view as CommonErrorView
            mErrorView?.setRefreshClickListener({ clickedView ->
                reload()
                mErrorView?.showLoading()
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
            })
        }

        mErrorView?.showRefresh()
    }

    /**
     * Does nothing if the error view was never inflated.
     */
    private fun hideErrorView() {
        mErrorView?.hideError()
    }

    /**
     * Looked up on each call. It returns null before the view exists or after it is destroyed.
     */
    override fun getFeedAdContainer(): ViewGroup? = view?.findViewById(R.id.feed_ad_container)

    override fun getRootView(): View? = view

    /**
     * Ignores the JSON argument and returns only the channel's stored privacy consent.
     */
    override fun isPrivacyAgree(jsonObject: JSONObject): Boolean {
        return ChannelManager.privacyAgreed
    }
}
