/*
 * Passes account calls unchanged to a Retrofit proxy of AccountApi, so active() sends the default
 * signed body.
 */
package com.base.other.app

import com.base.net.RetrofitClient
import com.base.net.sandwich.handler.NetworkResponse
import com.google.gson.JsonObject

class AccountDataSource {

    /**
     * Built once per data source from the default Retrofit instance.
     */
    private val api = RetrofitClient.instance.defaultRetrofit().create(AccountApi::class.java)

    suspend fun active(
    ): NetworkResponse<Any> =    api.active()

    suspend fun reportEcpm(
        requestBody: JsonObject
    ): NetworkResponse<Any> =    api.reportEcpm(requestBody)
}
