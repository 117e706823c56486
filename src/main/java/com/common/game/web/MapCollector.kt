package com.common.game.web

import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import wendu.dsbridgex5.CompletionHandler

class MapCollector(
    private val handler: CompletionHandler<String>,
) : FlowCollector<Map<*, *>?> {
    override suspend fun emit(value: Map<*, *>?) {
        if (value == null) {
            handler.complete()
        } else {
            handler.complete(JSONObject(value).toString())
        }
    }
}
