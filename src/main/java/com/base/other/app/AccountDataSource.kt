package com.base.other.app

import com.base.net.NetManager
import com.base.net.sandwich.handler.NetResponse
import com.google.gson.JsonObject

class AccountDataSource {

    /**
     * The Retrofit proxy is created once per data source instance and reused for both calls.
     */
    private val api = NetManager.getInstance().getRetrofit().create(AccountApi::class.java)

    suspend fun active(
    ): NetResponse<Any> =    api.active()

    suspend fun reportEcpm(
        requestBody: JsonObject
    ): NetResponse<Any> =    api.reportEcpm(requestBody)
}
