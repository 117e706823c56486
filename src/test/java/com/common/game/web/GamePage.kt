package com.common.game.web

import com.common.game.ui.activity.MainActivity
import com.common.game.ui.activity.StartRun
import org.json.JSONObject
import org.robolectric.shadows.ShadowWebView
import stub.server.GameServer

/**
 * The game page as the app joins it: the start with the server's game shield config (agreement
 * accepted), the home, the game page with the server's game URL. The page reaches the app as the
 * game's script does, through DSBridge's `_dsbridge.call(method, args)`; the bridge answers an
 * async call by calling the page's callback.
 */
class GamePage(server: GameServer) {
    val home: MainActivity
    val game: X5WebFragment
    val web: ShadowWebView

    init {
        // Selects the game page rather than the audit UI.
        server.settings["shield.storeCheckHide"] = false
        val launcher = StartRun.launch()
        // The agreement shows only while it has not been accepted, so answer it only if present.
        if (StartRun.latestDialog() != null) StartRun.answerAgreement(agree = true)
        home = StartRun.untilHome(launcher)!!
        check(StartRun.idleUntil { StartRun.shown(home) is X5WebFragment })
        game = StartRun.shown(home) as X5WebFragment
        web = StartRun.page(game)
        check(StartRun.idleUntil { web.lastLoadedUrl != null })
    }

    /** The page's call of [method] with [data] (JSON); with [callback] the bridge answers it later. */
    fun call(method: String, data: String = "{}", callback: String? = null): JSONObject = call(web, method, data, callback)

    /** What the bridge last handed the page's [callback] (waits for it). */
    fun answer(callback: String): String = answer(web, callback)

    /** An async call: what the bridge answers the page. */
    fun ask(method: String, data: String = "{}"): String = "cb${++asked}".let { call(method, data, it); answer(it) }

    companion object {
        /**
         * Shared by every instance, so callback names cb1, cb2 and so on stay unique in the
         * process.
         */
        private var asked = 0

        fun call(web: ShadowWebView, method: String, data: String, callback: String?): JSONObject {
            // The shape DSBridge reads: the data under "data", and "_dscbstub" naming the callback
            // of an async call.
            val args = JSONObject().put("data", JSONObject(data))
            callback?.let { args.put("_dscbstub", it) }
            val entry = web.getJavascriptInterface("_dsbridge")
            // Invoked by reflection, since the interface object's type is not named here; it
            // returns a JSON string.
            val result = entry.javaClass.getMethod("call", String::class.java, String::class.java).invoke(entry, method, args.toString())
            return JSONObject(result as String)
        }

        fun answer(web: ShadowWebView, callback: String): String {
            check(StartRun.idleUntil { web.lastEvaluatedJavascript?.startsWith("$callback(") == true }) { "no answer to $callback" }
            // Takes the JSON out of the callback call: `cb1({"data":"x"});delete …` leaves
            // `{"data":"x"}`; without a delete part, removeSuffix drops the closing parenthesis.
            val json = web.lastEvaluatedJavascript.removePrefix("$callback(").substringBefore(");delete").removeSuffix(")")
            return JSONObject(json).optString("data")
        }
    }
}
