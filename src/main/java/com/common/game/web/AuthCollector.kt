package com.common.game.web

import android.text.TextUtils
import android.util.Log
import com.base.AppCore
import com.base.util.KvStore
import com.common.game.StringDecoder
import com.common.game.common.AnalyticsTracker
import com.common.game.data.model.AuthResponse
import com.common.game.data.model.SocialInfo
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import unnamed.AdTaskScheduler
import wendu.dsbridgex5.CompletionHandler

class AuthCollector(
    private val host: WebJsBridge,
    private val json: JSONObject,
    private val info: SocialInfo,
    private val handler: CompletionHandler<String>,
) : FlowCollector<AuthResponse?> {
    override suspend fun emit(value: AuthResponse?) {
        if (!host.host.isActivityRunning()) return

        if (value != null && value.code == 0) {
            AdTaskScheduler.runOnMainThread(SocialLoginCoroutine.SuccessToastRunnable(host), false)
            val accessToken = value.accessToken ?: ""
            AppCore.channel = accessToken
            // The token value itself is not written to the log.
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""))
            KvStore.putString(StringDecoder.decode(""), accessToken)
            json.put(StringDecoder.decode(""), 1)
            AnalyticsTracker.trackPageClose(StringDecoder.decode(""))
        } else if (!TextUtils.isEmpty(value?.message)) {
            AdTaskScheduler.runOnMainThread(SocialLoginCoroutine.ResponseMessageToastRunnable(host, value), false)
            json.put(StringDecoder.decode(""), 0)
            AnalyticsTracker.trackPageClose(StringDecoder.decode("") + value?.message + "）")
        } else {
            AdTaskScheduler.runOnMainThread(SocialLoginCoroutine.FailureToastRunnable(host), false)
            json.put(StringDecoder.decode(""), 0)
            AnalyticsTracker.trackPageClose(StringDecoder.decode(""))
        }

        json.put(StringDecoder.decode(""), info.name)
        json.put(StringDecoder.decode(""), info.iconurl)
        handler.complete(json.toString())
    }
}
