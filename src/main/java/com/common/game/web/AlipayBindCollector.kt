package com.common.game.web

import com.common.game.StringDecoder
import com.common.game.data.model.CheckAlipayResponse
import com.base.util.KvStore
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import wendu.dsbridgex5.CompletionHandler

class AlipayBindCollector(
    private val json: JSONObject,
    private val handler: CompletionHandler<String>,
) : FlowCollector<CheckAlipayResponse?> {
    override suspend fun emit(value: CheckAlipayResponse?) {
        if (value?.bind == true) {
            json.put(StringDecoder.decode(""), true)
            KvStore.putBoolean(StringDecoder.decode(""), true)
        } else {
            json.put(StringDecoder.decode(""), false)
        }
        handler.complete(json.toString())
    }
}
