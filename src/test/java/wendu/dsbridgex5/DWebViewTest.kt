package wendu.dsbridgex5

import android.os.Looper
import android.webkit.JavascriptInterface
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Stands for the app's bridge: a sync and an async form under one name, as WebJsBridge has. */
class PageBridge {
    var pending: yushui? = null

    @JavascriptInterface
    fun isAliPayBind(obj: JSONObject): Boolean = obj.optBoolean("bound")

    @JavascriptInterface
    fun isAliPayBind(obj: JSONObject, callback: yushui) {
        pending = callback
    }
}

@RunWith(RobolectricTestRunner::class)
class DWebViewTest {
    @Test
    fun thePageReachesTheBridgeAndGetsItsAnswers() {
        val web = DWebView(RuntimeEnvironment.getApplication())
        val bridge = PageBridge()
        web.setJavascriptInterface(bridge)
        val page = shadowOf(web.view as android.webkit.WebView)
        val entry = page.getJavascriptInterface("_dsbridge")
        val call = { method: String, args: String ->
            entry.javaClass.getMethod("call", String::class.java, String::class.java).invoke(entry, method, args)
        }

        // no callback: the sync form answers at once
        assertEquals("""{"code":0,"data":true}""", call("isAliPayBind", """{"data":{"bound":true}}"""))
        // a callback: the async form; each answer calls it in the page, the last one ends the call
        assertEquals("""{"code":0}""", call("isAliPayBind", """{"data":{},"_dscbstub":"cb7"}"""))
        bridge.pending!!.yushui("{\"flag\":1}")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("""cb7({"code":0,"data":"{\"flag\":1}"})""", page.lastEvaluatedJavascript)
        bridge.pending!!.complete("done")
        bridge.pending!!.lichun("late")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("""cb7({"code":0,"data":"done"});delete window.cb7""", page.lastEvaluatedJavascript)

        assertEquals(-1, JSONObject(call("noSuchMethod", "{}") as String).getInt("code"))
    }
}
