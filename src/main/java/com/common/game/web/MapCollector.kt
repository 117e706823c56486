package com.common.game.web

import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import wendu.dsbridgex5.yushui

class MapCollector(
    private val handler: yushui,
) : FlowCollector<Map<*, *>?> {
    override suspend fun emit(value: Map<*, *>?) {
        if (value == null) {
            handler.lichun()
        } else {
            handler.lichun(JSONObject(value).toString())
        }
    }
}
