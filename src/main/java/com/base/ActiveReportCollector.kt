package com.base

import kotlinx.coroutines.flow.FlowCollector

/** Collects the active-report flow: collecting is what sends the report; the value is unused. */
class ActiveReportCollector : FlowCollector<Any?> {
    /**
     * Nothing to do per value: the report is sent by collecting, not by the values.
     */
    override suspend fun emit(value: Any?) {
    }
}
