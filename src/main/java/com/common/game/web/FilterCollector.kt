package com.common.game.web

import com.common.game.data.model.CommonFilterResponse
import kotlinx.coroutines.flow.FlowCollector
import wendu.dsbridgex5.CompletionHandler

class FilterCollector(
    private val handler: CompletionHandler<String>,
) : FlowCollector<CommonFilterResponse.DataBean?> {
    override suspend fun emit(value: CommonFilterResponse.DataBean?) {
        if (value == null) {
            handler.complete()
        } else {
            handler.complete(value.filter.toString())
        }
    }
}
