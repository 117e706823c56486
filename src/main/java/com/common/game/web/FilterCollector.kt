package com.common.game.web

import com.common.game.data.model.CommonFilterResponse
import kotlinx.coroutines.flow.FlowCollector
import wendu.dsbridgex5.yushui

class FilterCollector(
    private val handler: yushui,
) : FlowCollector<CommonFilterResponse.DataBean?> {
    override suspend fun emit(value: CommonFilterResponse.DataBean?) {
        if (value == null) {
            handler.lichun()
        } else {
            handler.lichun(value.filter.toString())
        }
    }
}
