package com.common.game.web

import com.common.game.StringCodec
import com.common.game.common.AnalyticsTracker
import com.common.game.data.model.ResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.json.JSONObject
import wendu.dsbridgex5.yushui

class ResponseCollector(
    private val result: JSONObject,
    private val handler: yushui,
    private val host: WebJsApi,
) : FlowCollector<ResponseData?> {
    override suspend fun emit(value: ResponseData?) {
        if (value != null && value.code == 0) {
            result.put(StringCodec.decode(""), 1)
            handler.lichun(result.toString())
            AnalyticsTracker.trackPageClose(StringCodec.decode(""))
            withContext(Dispatchers.Main) {
                host.toastDefaultCoroutine()
            }
            return
        }

        result.put(StringCodec.decode(""), 0)
        handler.lichun(result.toString())
        val message = value?.message ?: StringCodec.decode("")
        withContext(Dispatchers.Main) {
            host.toastMessageCoroutine(message)
        }
        AnalyticsTracker.trackPageClose(StringCodec.decode("") + message + "）")
    }
}
