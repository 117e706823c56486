/*
 * Exposes two methods to page JavaScript. One writes a log line through the analytics logger under
 * a fixed tag. The other parses a JSON string sent by the page and records two of its fields as a
 * Umeng custom crash log on a background coroutine.
 */
package com.common.game.web

import android.webkit.JavascriptInterface

import com.common.game.StringDecoder
import com.umeng.umcrash.UMCrash

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.json.JSONObject

import unnamed.AnalyticsLogger
import kotlinx.coroutines.Dispatchers

class JsLogInterface {
    private val logTag = StringDecoder.decode("")
    /**
     * A Default-dispatcher scope, so JSON parsing and crash reporting run off the thread that
     * calls into the bridge.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    @JavascriptInterface
    fun printLog(content: String?) {
        // A null argument still logs, because toString() on a null String? yields the text "null".
        AnalyticsLogger.log(content.toString(), logTag)
    }

    @JavascriptInterface
    fun reportJSException(extra: String?) {
        // A null argument is ignored; malformed JSON throws inside the coroutine and is only
        // printed, so the page never receives an error.
        extra?.also {
            scope.launch {
                try {
                    val jsonObject = JSONObject(extra)
                    val message = jsonObject.optString(StringDecoder.decode(""))
                    UMCrash.generateCustomLog(
                        jsonObject.optString(StringDecoder.decode("")),
                        message
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }
}
