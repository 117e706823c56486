package com.common.game.web

import android.webkit.JavascriptInterface

import com.common.game.StringCipher
import com.umeng.umcrash.UMCrash

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.json.JSONObject

import unnamed.AnalyticsLogger
import kotlinx.coroutines.al

class JsLogInterface {
    private val logTag = StringCipher.decode("")
    private val scope = CoroutineScope(al.yushui())

    @JavascriptInterface
    fun printLog(content: String?) {
        AnalyticsLogger.log(content.toString(), logTag)
    }

    @JavascriptInterface
    fun reportJSException(extra: String?) {
        extra?.also {
            scope.launch {
                try {
                    val jsonObject = JSONObject(extra)
                    val message = jsonObject.optString(StringCipher.decode(""))
                    UMCrash.generateCustomLog(
                        jsonObject.optString(StringCipher.decode("")),
                        message
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }
}
