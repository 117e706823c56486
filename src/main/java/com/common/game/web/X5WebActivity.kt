/*
 * Hosts a web game on a DWebView, with the navigation bar hidden, and falls back to the system
 * WebView when the X5 core is not initialized. onCreate picks the engine, inflates the layout,
 * configures the view and loads the URL from the intent with a signed request header. A main-frame
 * load error recorded between onPageStarted and onPageFinished decides whether the error view is
 * shown. Resume, pause, back and music events reach the page as JavaScript only after
 * finishCocosLaunch marks the game loaded, and resume, pause and back also need the page to opt in
 * through the WebGameHost methods.
 */
package com.common.game.web

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Space

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.base.channel.ChannelManager
import com.base.util.SignedPayloadBuilder
import com.base.widget.CommonActionBar
import com.base.widget.CommonErrorView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.common.game.R
import com.common.game.StringDecoder
import com.common.game.ui.dialog.NoNetworkDialog
import com.google.gson.Gson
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
import com.telmeno.core.api.GameAccountApi
import com.telmeno.core.api.GameAccountCallback
import com.telmeno.core.net.decode.GameAccountLoginResponse
import com.telmeno.core.support.functions.SupportFunctions

import org.json.JSONObject

import unnamed.WebGameHost

import wendu.dsbridgex5.DWebView
import wendu.dsbridgex5.CompletionHandler

class X5WebActivity : AppCompatActivity(), WebGameHost {

    /**
     * Set when a main-frame request fails, cleared at each onPageStarted, and read in
     * onPageFinished to choose between the error view and the page.
     */
    private var bError = false

    /**
     * Inflated from the ViewStub on the first error and reused afterwards.
     */
    private var mErrorView: CommonErrorView? = null

    /**
     * Kept so that reload() can load the URL again; it stays null when the intent has no URL
     * extra, and reload() then does nothing.
     */
    private var mUrl: String? = null
    /**
     * Set by enableOnResumeOnPause; together with bGameLoaded it gates the JavaScript calls in
     * onResume and onPause.
     */
    private var callbackWhenResumAndPause = false
    /**
     * Set by enableOnBackPressed; when it is true and the game is loaded, a back press goes to the
     * page instead of web history or finishing.
     */
    private var takeOverBackPressed = false
    /**
     * Keeps the crash-report JavaScript monitor to a single registration, although
     * onProgressChanged calls registerJsMonitor on every progress update.
     */
    private var bHasRegisterJsMonitor = false
    //游戏通知启动完成后置为true
    private var bGameLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hideVirtualButton()
        // This runs before setContentView, so the setting is in place when the layout's DWebView
        // is inflated.
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.forceSysWebView()
        } else {
            QbSdk.unForceSysWebView()
        }
        setContentView(R.layout.activity_x5_web)

        init()
    }

    private fun hideVirtualButton() {
        BarUtils.setNavBarVisibility(this, false)
    }

    fun init() {
        // The top spacer is half the status bar height, using integer division: a 48 px bar gives
        // 24 px, and a 49 px bar also gives 24 px.
        findViewById<Space>(R.id.top_space).layoutParams.height = BarUtils.getStatusBarHeight() / 2
        // Settings, clients and the JS interface are attached before loadPage() starts the first
        // load, so callbacks from that load reach them.
        initWebSetting()
        loadPage()
    }

    private fun loadPage() {
        // The action bar keeps its layout visibility unless the intent carries this extra; its
        // back button then finishes the activity without going through web history.
        intent?.getStringExtra(StringDecoder.decode(""))?.also { title ->
            findViewById<CommonActionBar>(R.id.action_bar).visibility = View.VISIBLE
            findViewById<CommonActionBar>(R.id.action_bar).setTitle(title)
            findViewById<CommonActionBar>(R.id.action_bar).setBackClickListener {
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        // Without this extra nothing is loaded and mUrl stays null.
        intent?.getStringExtra(StringDecoder.decode(""))?.also { url ->
            mUrl = url

            // A single extra request header carries the JSON form of
            // SignedPayloadBuilder.buildParams(); reload() builds its header from
            // buildSignedJson() instead.
            val header = mapOf(
                StringDecoder.decode("") to Gson().toJson((SignedPayloadBuilder.buildParams()))
            )

            findViewById<DWebView>(R.id.web_view)?.let {
                it.loadUrl(url, header)
                SensorsDataAutoTrackHelper.loadUrl2(it, url, header)
            }
        }
    }

    private fun initWebSetting() {
        LogUtils.eTag(StringDecoder.decode(""), StringDecoder.decode("") + QbSdk.getTbsVersion(this@X5WebActivity))
        // A null X5 extension means the view is backed by the system WebView rather than the X5
        // core.
        LogUtils.eTag(StringDecoder.decode(""), if (findViewById<DWebView>(R.id.web_view)?.getX5WebViewExtension() != null) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        })

        findViewById<DWebView>(R.id.web_view)?.settings?.apply {
            allowFileAccess = true // 可以读取文件
            domStorageEnabled = true // 可以使用localStorage
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        // The bridge is attached before any page loads, so page scripts can call it from the first
        // load on.
        findViewById<DWebView>(R.id.web_view)?.setJavascriptInterface(WebJsBridge(this@X5WebActivity))

        findViewById<DWebView>(R.id.web_view)?.webViewClient = object : WebViewClient() {


            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures count, so a failed image or script request leaves the
                // page shown.
                if (request?.isForMainFrame == true) {
                    bError = true
                }
            }

            // HTTP error responses never set bError, so a page returned with an error status is
            // displayed rather than the error view.
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
            }


            override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
                super.onPageStarted(webView, url, bitmap)
                // Clearing the flag here means a reload that succeeds ends with the error view
                // hidden.
                bError = false
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                // The decision waits for onPageFinished because onReceivedError may arrive after
                // onPageStarted.
                if (bError) {
                    showErrorView()
                } else {
                    hideErrorView()
                }
            }
        }

        findViewById<DWebView>(R.id.web_view).webChromeClient = object : WebChromeClient() {

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Called on every progress update; the guard inside registerJsMonitor makes only
                // the first call register.
                registerJsMonitor()
                super.onProgressChanged(view, newProgress)
            }




            // The alert is confirmed at once without showing a dialog; returning true marks it
            // handled, so the page script continues.
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                result?.confirm()
                return true
            }
        }
    }

    private fun registerJsMonitor() {
        if (bHasRegisterJsMonitor) {
            return
        }
        bHasRegisterJsMonitor = true

        // Each adapter method looks up the web view on every call and falls back to an empty value
        // or no action when it is missing.
        CrashReport.setJavascriptMonitor(object : CrashReport.WebViewInterface {
            override fun getUrl(): String {
                return findViewById<DWebView>(R.id.web_view)?.url ?: ""
            }

            override fun setJavaScriptEnabled(enabled: Boolean) {
                findViewById<DWebView>(R.id.web_view)?.settings?.apply {
                    javaScriptEnabled = enabled
                }
            }

            override fun loadUrl(url: String?) {
                findViewById<DWebView>(R.id.web_view)?.let {
                    it.loadUrl(url)
                    SensorsDataAutoTrackHelper.loadUrl2(it, url)
                }
            }

            override fun addJavascriptInterface(jsInterface: H5JavaScriptInterface?, name: String?) {
                findViewById<DWebView>(R.id.web_view)?.addJavascriptInterface(jsInterface, name)
            }

            override fun getContentDescription(): CharSequence {
                return findViewById<DWebView>(R.id.web_view)?.contentDescription ?: ""
            }
        }, true)
    }

    override fun onResume() {
        super.onResume()
        if (callbackWhenResumAndPause && bGameLoaded) {
            findViewById<DWebView>(R.id.web_view)
                ?.evaluateJavascript(StringDecoder.decode(""))
        }
    }

    override fun onPause() {
        super.onPause()
        if (callbackWhenResumAndPause && bGameLoaded) {
            findViewById<DWebView>(R.id.web_view)
                ?.evaluateJavascript(StringDecoder.decode(""))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<DWebView>(R.id.web_view)?.destroy()
    }

    /**
     * Order of precedence: the page handles the press if it opted in and the game is loaded, then
     * web history, then the normal activity back.
     */
    override fun onBackPressed() {
        if (takeOverBackPressed && bGameLoaded) {
            findViewById<DWebView>(R.id.web_view)
                ?.evaluateJavascript(StringDecoder.decode(""))
        } else if (findViewById<DWebView>(R.id.web_view)?.canGoBack()!!) {
            findViewById<DWebView>(R.id.web_view)?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun getContextInstance(): Context {
        return this
    }

    override fun getActivityInstance(): Activity {
        return this
    }

    override fun isActivityRunning(): Boolean {
        // False once finish() has been called or the activity is destroyed; host methods use it to
        // skip UI work.
        return !(isFinishing || isDestroyed)
    }

    override fun enableOnResumeOnPause(enable: Boolean) {
        callbackWhenResumAndPause = enable
    }

    override fun enableOnBackPressed(enable: Boolean) {
        takeOverBackPressed = enable
    }

    /**
     * Music commands are dropped, not queued, until finishCocosLaunch has been called.
     */
    override fun pauseGameMusic() {
        if (bGameLoaded) {
            findViewById<DWebView>(R.id.web_view)
                ?.evaluateJavascript(StringDecoder.decode(""))
        }
    }

    override fun replayGameMusic() {
        if (bGameLoaded) {
            findViewById<DWebView>(R.id.web_view)
                ?.evaluateJavascript(StringDecoder.decode(""))
        }
    }

    override fun close() {
        // Calls made after finish() return early, so only the first close finishes the activity.
        if (!isActivityRunning()) {
            return
        }
        finish()
    }

    override fun sendUIMessage(message: String) {

    }

    /**
     * Completes the bridge with a one-field JSON result: 0 at once when checkAntiAddiction returns
     * true, otherwise 0 on login success or -1 on login failure through the callback.
     */
    override fun checkAntiAddictionPage(bridge: CompletionHandler<String>) {
        if (!isActivityRunning()) {
            return
        }
        // The callbacks onNeedLogin and onNeedRealName open the user protocol and the privacy
        // policy but do not complete the bridge, and onShow and onDismiss do nothing.
        if (GameAccountApi.getInstance().checkAntiAddiction(object : GameAccountCallback {
                override fun onNeedLogin() {
                    SupportFunctions.launchUserProtocol(this@X5WebActivity)
                }

                override fun onShow() {

                }

                override fun onLoginFailed(message: String) {
                    val json = JSONObject()
                    json.put(StringDecoder.decode(""), -1)
                    bridge.complete(json.toString())
                }

                override fun onLoginSuccess(response: GameAccountLoginResponse) {
                    val json = JSONObject()
                    json.put(StringDecoder.decode(""), 0)
                    bridge.complete(json.toString())
                }

                override fun onDismiss() {

                }

                override fun onNeedRealName() {
                    SupportFunctions.launchPrivacyPolicy(this@X5WebActivity)
                }

            })) {
            val json = JSONObject()
            json.put(StringDecoder.decode(""), 0)
            bridge.complete(json.toString())
        }
    }

    override fun showNoNetworkDialog() {
        if (!isActivityRunning()) {
            return
        }
        // Confirming the dialog reloads the stored URL.
        NoNetworkDialog(this).confirmClickCallback {
            reload()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }.showDialog()

    }

    override fun reload() {
        if (!TextUtils.isEmpty(mUrl)) {
            // The header is built anew on each reload rather than reusing the one from the first
            // load.
            val header = mapOf(
                StringDecoder.decode("") to SignedPayloadBuilder.buildSignedJson().toString()
            )
            findViewById<DWebView>(R.id.web_view)?.let {
                it.loadUrl(mUrl, header)
                SensorsDataAutoTrackHelper.loadUrl2(it, mUrl, header)
            }
        }

    }

    override fun finishCocosLaunch() {
        // Opens the gate checked by onResume, onPause, onBackPressed and both music methods;
        // nothing in this class clears it again.
        bGameLoaded = true
    }

    private fun showErrorView() {
        if (!isActivityRunning()) {
            return
        }
        // A ViewStub can be inflated only once, so the inflated view is cached in mErrorView and
        // reused.
        if (mErrorView == null) {
            val view = findViewById<ViewStub>(R.id.view_stub_error)?.inflate()
            mErrorView = view as CommonErrorView
            // Retry reloads the URL and shows loading; onPageFinished then shows refresh again or
            // hides the view, depending on bError.
            mErrorView?.setRefreshClickListener {
                reload()
                mErrorView?.showLoading()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        mErrorView?.showRefresh()
    }

    private fun hideErrorView() {
        // Does nothing if no error has been shown yet, because the view is created only on the
        // first error.
        mErrorView?.hideError()
    }

    override fun getRootView(): View {
        return findViewById<ConstraintLayout>(R.id.root_view)
    }

    override fun getFeedAdContainer(): ViewGroup {
        return findViewById(R.id.feed_ad_container)
    }

    /**
     * Ignores param and returns the channel-wide privacy flag.
     */
    override fun isPrivacyAgree(param: JSONObject): Boolean {
        return ChannelManager.privacyAgreed
    }

    override fun gameBegin() {

    }
}
