/*
 * Wraps account reports in cold flows on the IO dispatcher, each collection making one request
 * through a lazily created AccountDataSource.
 */
package com.base.other.app

import com.base.net.sandwich.handler.NetworkResponse
import com.base.other.BaseRepository
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class StatsRepository : BaseRepository() {
    /**
     * Created on first use, so building the repository creates no proxy.
     */
    private val repository by lazy {
        AccountDataSource()
    }


    // 激活上报：无论请求结果如何，下游都只收到 null
    suspend fun active(): Flow<Any?> =
        flow {
            // The result is only matched by type and every branch emits once, so a collector sees
            // one value, then completion.
            when (val res = repository.active()) {
                is NetworkResponse.Success -> emit(null)
                else -> {
                    emit(null)
                }
            }
        }.flowOn(Dispatchers.IO)

    // ECPM 上报：无论请求结果如何，下游都只收到 null
    suspend fun reportEcpm(requestBody: JsonObject) =
        flow {
            when (val res = repository.reportEcpm(requestBody)) {
                is NetworkResponse.Success -> emit(null)
                else -> {
                    emit(null)
                }
            }
        }.flowOn(Dispatchers.IO)
}
