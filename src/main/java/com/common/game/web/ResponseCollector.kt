package com.common.game.web

import com.common.game.StringDecoder
import com.common.game.common.AnalyticsTracker
import com.common.game.data.model.ResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.json.JSONObject
import wendu.dsbridgex5.CompletionHandler

class ResponseCollector(
    private val result: JSONObject,
    private val handler: CompletionHandler<String>,
    private val host: WebJsBridge,
) : FlowCollector<ResponseData?> {
    override suspend fun emit(value: ResponseData?) {
        if (value != null && value.code == 0) {
            result.put(StringDecoder.decode(""), 1)
            handler.complete(result.toString())
            AnalyticsTracker.trackPageClose(StringDecoder.decode(""))
            withContext(Dispatchers.Main) {
                host.toastDefault()
            }
            return
        }

        result.put(StringDecoder.decode(""), 0)
        handler.complete(result.toString())
        val message = value?.message ?: StringDecoder.decode("")
        withContext(Dispatchers.Main) {
            host.toastMessage(message)
        }
        AnalyticsTracker.trackPageClose(StringDecoder.decode("") + message + "）")
    }
}
