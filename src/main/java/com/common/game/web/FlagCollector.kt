package com.common.game.web

import kotlinx.coroutines.flow.FlowCollector

class FlagCollector : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // The emitted flag is ignored.
    }
}
