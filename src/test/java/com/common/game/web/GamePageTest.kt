package com.common.game.web

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.widget.TextView
import com.base.util.SignedPayloadBuilder
import com.base.widget.CommonErrorView
import com.common.game.R
import com.common.game.ui.activity.StartRun
import com.common.game.ui.dialog.NoNetworkDialog
import com.google.gson.Gson
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import stub.server.GameServer
import wendu.dsbridgex5.DWebView

@RunWith(RobolectricTestRunner::class)
class GamePageTest {
    private val server = GameServer.start()

    @After
    fun stopServer() = GameServer.stop()

    @Test
    fun gamePageLoadsWithItsBridgeShowsErrorAndNoNetworkWithRefreshAndHandsBackToThePage() {
        val page = GamePage(server)
        assertEquals(server.settings["game.url"], page.web.lastLoadedUrl)
        // the bridge is registered: the page reaches it (getHost is the app's server)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_url), page.call("getHost").getString("data"))

        // a load error: the error view with its refresh, which loads the page again
        val client = page.web.webViewClient
        // The same view the shadow wraps, handed to the client as the web view would.
        val view = page.game.requireView().findViewById<DWebView>(com.base.R.id.web_view).view as android.webkit.WebView
        val url = page.web.lastLoadedUrl
        // Started, error, finished: the order in which a failing load is reported.
        client.onPageStarted(view, url, null)
        client.failed(view, url, mainFrame = true)
        client.onPageFinished(view, url)
        // The error view is reached through its text's grandparent.
        val error = StartRun.shown(page.home)!!.requireView().findViewById<View>(com.base.R.id.tv_error).parent.parent as CommonErrorView
        assertEquals(View.VISIBLE, error.visibility)
        error.findViewById<View>(com.base.R.id.btn_refresh).performClick()
        // The error view's refresh is the first reload.
        assertEquals(1, page.web.reloadInvocations)
        // this time only a part of the page (an image) fails: the page shows
        client.onPageStarted(view, url, null)
        client.failed(view, url, mainFrame = false)
        client.onPageFinished(view, url)
        // An error in only a part of the page hides the error view again.
        assertEquals(View.INVISIBLE, error.visibility)

        // the network is lost: the no-network dialog, whose refresh loads the page again
        val connectivity = page.home.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Reports the loss to every registered callback, as the system would.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        assertTrue(StartRun.idleUntil { ShadowDialog.getLatestDialog() is NoNetworkDialog })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_refresh).performClick()
        // The dialog's refresh is the second reload, and it closes the dialog.
        assertEquals(2, page.web.reloadInvocations)
        assertFalse(dialog.isShowing)

        // the back key reaches the game once it launched and asked for it; else it leaves the home
        page.call("finishCocosLaunch")
        // True hands the back key to the page.
        page.call("enableOnBackpressed", """{"":true}""")
        page.home.onBackPressed()
        assertEquals("", page.web.lastEvaluatedJavascript)
        assertFalse(page.home.isFinishing)
        page.call("enableOnBackpressed", """{"":false}""")
        page.home.onBackPressed()
        // With false, the back key leaves the home.
        assertTrue(page.home.isFinishing)

        // the game page gone: it no longer watches the network
        page.home.supportFragmentManager.beginTransaction().remove(page.game).commitNow()
        assertTrue(shadowOf(connectivity).networkCallbacks.isEmpty())
    }

    /** The web view's report that a load of [url] failed: the page itself ([mainFrame]) or a part of it. */
    private fun android.webkit.WebViewClient.failed(view: android.webkit.WebView, url: String, mainFrame: Boolean) =
        onReceivedError(view, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = mainFrame
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }, object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_CONNECT
            override fun getDescription() = "refused"
        })

    @Test
    fun launchH5PageOpensTheWebPageWithTitleAndSignedHeaderAndItsBackClosesIt() {
        val page = GamePage(server)
        // Served by the stub server.
        val url = "http://127.0.0.1:${GameServer.PORT}/help.html"
        // the page's title and URL travel under the code's hidden keys, here one key
        page.call("launchH5Page", """{"":"$url"}""")
        val intent = shadowOf(page.home).nextStartedActivity
        val h5 = Robolectric.buildActivity(X5WebActivity::class.java, intent).setup().get()
        val bar = h5.findViewById<View>(R.id.action_bar)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(url, bar.findViewById<TextView>(com.base.R.id.tv_title).text.toString())
        val view = h5.findViewById<DWebView>(R.id.web_view).view as android.webkit.WebView
        val web = shadowOf(view)
        assertEquals(url, web.lastLoadedUrl)
        // The single extra header holds the signed params as JSON.
        assertEquals(Gson().toJson(SignedPayloadBuilder.buildParams()), web.lastAdditionalHttpHeaders.values.single())

        // its own bridge: reload loads the page again, the header now the signed request body
        val first = web.lastAdditionalHttpHeaders.values.single()
        GamePage.call(web, "reload", "{}", null)
        assertEquals(url, web.lastLoadedUrl)
        // After the reload the header differs; parsing through JSONObject keeps formatting out of
        // the comparison.
        assertNotEquals(first, JSONObject(web.lastAdditionalHttpHeaders.values.single()).toString())

        // a part of the page (an image) fails to load: no error view covers the page
        web.webViewClient.run { onPageStarted(view, url, null); failed(view, url, mainFrame = false); onPageFinished(view, url) }
        // No error view exists in this activity at all.
        assertNull(h5.findViewById<View>(com.base.R.id.tv_error))

        bar.findViewById<View>(com.base.R.id.btn_back).performClick()
        assertTrue(h5.isFinishing)
    }
}
