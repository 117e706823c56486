package com.common.game.web

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.base.AppCore
import com.base.channel.ChannelManager
import com.branevan.game.data.net.NetApi
import com.common.game.R
import com.common.game.StringDecoder.decode
import com.common.game.ui.activity.StartRun
import com.common.game.ui.dialog.NoNetworkDialog
import com.google.gson.JsonObject
import com.telmeno.core.alipay.AliLoginService
import com.telmeno.core.antiaddictionsdk.R as AntiR
import com.telmeno.core.ext.AdWorkerExt
import com.telmeno.core.support.functions.SupportPageActivity
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.GameServer
import unnamed.ApiUrls
import unnamed.BaseDataCallback
import unnamed.JsonCallback

/** The bridge as the game's script calls it; the code's keys are hidden (one key here). */
@RunWith(RobolectricTestRunner::class)
class WebJsBridgeTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server; stop() ends
     * it.
     */
    private val server = GameServer.start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        GameServer.stop()
        // UMShareAPI's answer and profile are static and outlive the test, so they are set back
        // here.
        UMShareAPI.answer = UMShareAPI.Answer.SIGN_IN
        UMShareAPI.PROFILE.remove(decode(""))
    }

    /**
     * The immediate answer of a call: the "data" field of what call returns.
     */
    private fun GamePage.sync(method: String, data: String = "{}") = call(method, data).get("data")

    @Test
    fun deviceFactsStorageAndPageControl() {
        server.settings["shield.advertShield"] = true
        val page = GamePage(server)
        assertEquals(true, page.sync("isPrivacyAgree"))
        // the server's ad shield, as the home took it from the shield config
        assertEquals(true, page.sync("advertShield"))
        assertEquals(true, page.sync("isCloseAd"))
        val metrics = app.resources.displayMetrics
        // Width, then height, in pixels: a 1080 by 1920 screen gives "1080*1920".
        assertEquals("${metrics.widthPixels}*${metrics.heightPixels}", page.sync("getScreenResolution"))
        // the network Robolectric gives is up (its type under the hidden key); none: nothing
        assertEquals("""{"":""}""", page.sync("getNetworkState"))
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        assertEquals("{}", page.ask("getNetworkState"))

        // the key is the value here: a key never stored reads empty
        assertEquals("", page.sync("getSpData", """{"":"level-7"}"""))
        page.call("saveSpData", """{"":"level-7"}""")
        assertEquals("level-7", page.sync("getSpData", """{"":"level-7"}"""))
        assertEquals(true, page.sync("setItem", """{"":"coins"}"""))
        assertEquals("coins", page.sync("getItem", """{"":"coins"}"""))
        page.call("copyToClipboard", """{"":"invite-42"}""")
        assertEquals("invite-42", page.sync("getClipboardText"))
        page.call("toast", """{"":"hello"}""")
        assertEquals("hello", ShadowToast.getTextOfLatestToast())

        // the H5 version is kept: the next start reads it back
        page.call("setH5Version", """{"":"2.3.4"}""")
        // The value in memory is cleared, so the check below can pass only if initApplication
        // reads back the kept one.
        AppCore.h5Version = ""
        AppCore.initApplication(app)
        assertEquals("2.3.4", AppCore.h5Version)

        // ads: loading streams the ad's status to the page and keeps the call open
        page.call("loadAdSdk", """{"":"video"}""", "ad")
        // The streamed status carries AdWorkerExt's ecpm under the hidden key.
        assertEquals("""{"":${AdWorkerExt.ecpm}}""", page.answer("ad"))
        assertTrue(!page.web.lastEvaluatedJavascript.contains("delete"))

        page.call("reload")
        assertEquals(1, page.web.reloadInvocations)
        page.call("showNoNetworkDialog")
        assertTrue(ShadowDialog.getLatestDialog() is NoNetworkDialog && ShadowDialog.getLatestDialog().isShowing)
        page.call("close")
        assertTrue(page.home.isFinishing)
    }

    @Test
    fun serverCallsAnswerThePage() {
        server.settings["systemConfig"] = mapOf("splash" to "5", "level" to "hard", "skin" to "red")
        server.settings["filter"] = true
        val page = GamePage(server)

        // The param object is sent as the request body, as the server's record of the call shows.
        val posted = JSONObject(page.ask("postHttp", """{"url":"/callshow-account/api/common_filter","param":{"type":3}}"""))
        assertEquals(200, posted.getInt("code"))
        assertEquals(true, JSONObject(posted.getString("body")).getJSONObject("data").getBoolean("filter"))
        assertEquals(3, JSONObject(server.callsTo("/callshow-account/api/common_filter").last().body).getInt("type"))
        // a path the server fails: the page still gets an answer, the failure's
        val failed = JSONObject(page.ask("postHttp", """{"url":"/no/such/path"}"""))
        // The HTTP status reaches the page as code, 404 here.
        assertEquals(404, failed.getInt("code"))

        val config = JSONObject(page.ask("getSystemConfig", """{"":["splash","skin"]}"""))
        // Only the asked keys come back; level, set on the server, is left out.
        assertEquals(mapOf("splash" to "5", "skin" to "red"), config.keys().asSequence().associateWith { config.get(it) })
        // no keys asked: the page still gets its (empty) config
        assertEquals("{}", page.ask("getSystemConfig"))
        // The server's filter flag, set true above, comes back as the string "true".
        assertEquals("true", page.ask("getCommonFilter", """{"":1}"""))

        // push on (true) is status 0, off is 1, as the server keeps it
        page.call("configPush", """{"":true}""")
        // configPush reaches the server off the main thread, so the test idles until the server's
        // state shows it.
        assertTrue(StartRun.idleUntil { (server.state["pushStatus"] as JsonObject?)?.get(decode(""))?.asInt == 0 })
        page.call("configPush", """{"":false}""")
        assertTrue(StartRun.idleUntil { (server.state["pushStatus"] as JsonObject?)?.get(decode(""))?.asInt == 1 })

        page.call("triggerBehavior", """{"":5}""")
        assertTrue(StartRun.idleUntil { (server.state["behaviors"] as List<*>).size == 1 })
        // Exactly one behavior report, carrying the type the page sent.
        assertEquals(5, (server.state["behaviors"] as List<*>).map { (it as JsonObject).get("type").asInt }.single())
    }

    @Test
    fun theAntiAddictionCheckAsksAPlayerWithNoAccountToLogIn() {
        val page = GamePage(server)
        page.call("checkAntiAddictionPage", "{}", "anti")
        // The check shows its dialog through the main looper, so that is run first.
        shadowOf(Looper.getMainLooper()).idle()
        // the account SDK's login dialog, asking for a name and an ID number
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && dialog.findViewById<View>(AntiR.id.edt_card) != null)
    }

    @Test
    fun weChatAndAlipayBindingLogoutAndTheSdkPages() {
        val page = GamePage(server)
        // Any WeChat authorization left in the handler is removed before binding.
        UMShareAPI.get(app).getHandler(SHARE_MEDIA.WEIXIN).deleteAuth(null)

        UMShareAPI.answer = UMShareAPI.Answer.CANCEL
        assertEquals("""{"":-1}""", page.ask("bind"))
        UMShareAPI.answer = UMShareAPI.Answer.NOT_INSTALLED
        assertEquals("""{"":0}""", page.ask("bind"))
        assertEquals(app.getString(R.string.toast_wechat_not_install), ShadowToast.getTextOfLatestToast())
        // Alipay is not installed under Robolectric, so binding it answers -1.
        assertEquals(false, page.sync("isAliPayInstall"))
        assertEquals("""{"":-1}""", page.ask("bindAliPay"))

        // the user signs in: the server logs them in and the page gets their profile (the
        // icon, last of the values under the one key)
        UMShareAPI.answer = UMShareAPI.Answer.SIGN_IN
        UMShareAPI.PROFILE[decode("")] = "http://127.0.0.1/avatar.png"
        // The answer writes each slash as \/.
        assertEquals("""{"":"http:\/\/127.0.0.1\/avatar.png"}""", page.ask("bind"))
        assertTrue(server.state.containsKey("weChatLogin"))
        // The server's login answer sets AppCore.channel.
        assertEquals("token-1", AppCore.channel)

        assertEquals("""{"":false}""", page.ask("isAliPayBind"))
        assertEquals("""{"":1}""", page.ask("bindAliPay"))
        assertTrue(server.state.containsKey("aliPayBound"))
        assertEquals("""{"":true}""", page.ask("isAliPayBind"))

        // logout: before the agreement only a toast, after it the account SDK's confirmation
        ChannelManager.privacyAgreed = false
        // Counts toasts so that exactly one more can be checked after logout.
        val toasts = ShadowToast.shownToastCount()
        page.call("logout")
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        ChannelManager.privacyAgreed = true
        // The last dialog is kept so that a new one can be told apart by identity.
        val before = ShadowDialog.getLatestDialog()
        page.call("logout")
        assertTrue(ShadowDialog.getLatestDialog() !== before && ShadowDialog.getLatestDialog().isShowing)

        page.call("launchPrivacyPolicy")
        page.call("launchUserProtocol")
        page.call("launchFeedbackPage")
        page.call("launchSdkSettingPage")
        page.call("launchPromoteLinkPage", """{"":7}""")
        shadowOf(Looper.getMainLooper()).idle()
        // The shadow hands back the newest start first and null when none is left, so the list is
        // reversed into call order.
        val opened = generateSequence { shadowOf(page.home).nextStartedActivity }
            .map { it.component!!.className to it.getStringExtra(SupportPageActivity.TITLE) }.toList().reversed()
        // Every page opens SupportPageActivity; only the title differs, and the promote link's
        // title ends with the id sent.
        assertEquals(listOf("隐私政策", "用户协议", "意见反馈", "设置", "推广链接 7").map { SupportPageActivity::class.java.name to it }, opened)
    }

    @Test
    fun theServerClientSendsTheKeysAsAnArrayAndAnswersItsCallerAlsoWhenTheServerFails() {
        server.settings["systemConfig"] = mapOf("splash" to "5", "skin" to "red")
        // An object under aliPayBound is what marks Alipay as bound on the server.
        server.state["aliPayBound"] = JsonObject()
        val answers = mutableListOf<Any?>()
        val json = object : JsonCallback { override fun onResult(jsonObject: JSONObject) { answers += jsonObject } }
        val data = object : BaseDataCallback { override fun onResult(data: Any?) { answers += data } }
        // Runs the call, idles until one more answer arrives, and returns that answer; fails with
        // "no answer" if none comes.
        fun ask(call: () -> Unit): Any? = answers.size.let { n -> call(); check(StartRun.idleUntil { answers.size > n }) { "no answer" }; answers.last() }

        // the keys go as an array, so the server answers those alone; the bind status reaches the caller
        val keys = ask { NetApi.uploadKeyList(JSONObject("""{"params":["skin"]}"""), json) } as JSONObject
        assertEquals("""{"skin":"red"}""", JSONObject(keys.getString("body")).getJSONObject("data").toString())
        assertEquals(true, (ask { NetApi.fetchAlipayBindStatus(json) } as JSONObject).getBoolean("bind"))

        // a failing server's error page (no JSON): not bound, and no update data
        val errorPage = GameServer.Route { _, _ -> GameServer.Reply(502, "text/html", "<html>502 Bad Gateway</html>".toByteArray()) }
        // These two routes now answer 502 with HTML, while the other paths keep their normal
        // answers.
        server.route(ApiUrls.getAlipayBindStatusUrl(), errorPage)
        server.route(ApiUrls.getCheckUpdateUrl(), errorPage)
        assertEquals(false, (ask { NetApi.fetchAlipayBindStatus(json) } as JSONObject).getBoolean("bind"))
        // The caller still gets an answer, null, rather than none.
        assertEquals(null, ask { NetApi.fetchCheckUpdate(data) })
    }
}
