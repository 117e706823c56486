package com.base.remote.source

import com.base.net.RetrofitClient
import com.base.net.sandwich.handler.NetworkResponse
import com.base.util.SignedPayloadBuilder
import com.common.game.data.model.ResponseData
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

/** The server's push endpoint: the push vendor and the registration id it gave this device. */
class RemoteSource {
    interface PushApi {
        @POST("/callshow-account/api/user/pushToken")
        suspend fun uploadPushToken(@Body body: JsonObject): NetworkResponse<ResponseData>
    }

    private val api = RetrofitClient.instance.defaultRetrofit().create(PushApi::class.java)

    /**
     * type is the push vendor's name and token its registration id; both are added to the signed
     * base JSON.
     */
    suspend fun uploadPushToken(type: String, token: String): NetworkResponse<ResponseData> =
        api.uploadPushToken(SignedPayloadBuilder.buildSignedJson().apply {
            addProperty("pushType", type)
            addProperty("pushToken", token)
        })
}
