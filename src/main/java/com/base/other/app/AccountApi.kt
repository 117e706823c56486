/*
 * Declares Retrofit suspend endpoints that post a JSON body for account activation and ECPM
 * statistics, returning each reply as a NetworkResponse.
 */
package com.base.other.app

import com.base.net.sandwich.handler.NetworkResponse
import com.base.util.SignedPayloadBuilder
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountApi {
    @POST("/callshow-account/api/user/active")
    suspend fun active(
        @Body body: JsonObject = SignedPayloadBuilder.buildSignedJson()
    ): NetworkResponse<Any>

    /**
     * ECPM 上报
     */
    @POST("/callshow-account/api/user/stat/ECPM")
    suspend fun reportEcpm(@Body body: JsonObject): NetworkResponse<Any>
}
