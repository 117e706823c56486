package com.common.game.web

import android.text.TextUtils
import android.util.Log
import com.base.BaseConfig
import com.base.util.UiThreadRunner
import com.common.game.StringDecoder
import com.common.game.common.AnalyticsTracker
import com.common.game.data.model.AuthResponse
import com.common.game.data.model.SocialInfo
import com.common.game.utils.Prefs
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import wendu.dsbridgex5.yushui

class AuthCollector(
    private val host: WebJsApi,
    private val json: JSONObject,
    private val info: SocialInfo,
    private val handler: yushui,
) : FlowCollector<AuthResponse?> {
    override suspend fun emit(value: AuthResponse?) {
        if (!host.activity.isActivityRunning) return

        if (value != null && value.code == 0) {
            UiThreadRunner.post(AuthSuccessToastRunnable(host))
            val accessToken = value.accessToken ?: ""
            BaseConfig.setChannelCode(accessToken)
            // The token value itself is not written to the log.
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""))
            Prefs.putString(StringDecoder.decode(""), accessToken)
            json.put(StringDecoder.decode(""), 1)
            AnalyticsTracker.trackPageClose(StringDecoder.decode(""))
        } else if (!TextUtils.isEmpty(value?.message)) {
            UiThreadRunner.post(ResponseMessageToastRunnable(host, value))
            json.put(StringDecoder.decode(""), 0)
            AnalyticsTracker.trackPageClose(StringDecoder.decode("") + value?.message + "）")
        } else {
            UiThreadRunner.post(DefaultToastRunnable(host))
            json.put(StringDecoder.decode(""), 0)
            AnalyticsTracker.trackPageClose(StringDecoder.decode(""))
        }

        json.put(StringDecoder.decode(""), info.name)
        json.put(StringDecoder.decode(""), info.iconurl)
        handler.lichun(json.toString())
    }
}
