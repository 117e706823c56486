package com.branevan.game.utils.net

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/** JSON POSTs on HttpManager's client; the answer comes on OkHttp's thread. */
object HttpHelper {
    /**
     * The media type of every body sent; the JSON text is encoded as UTF-8.
     */
    private val JSON = "application/json; charset=utf-8".toMediaType()

    /** A request's answer: the body, the HTTP code (-1 when none came) and its message. */
    class NetResponse(val body: String?, val code: Int, val msg: String?)

    interface ResultCallback {
        fun onSuccess(response: NetResponse)
        fun onFailure(response: NetResponse)
    }

    interface RawCallback {
        fun onFailure(error: String)
        fun onResponse(response: Response)
    }

    /** Posts the JSON: a 2xx answer is a success, any other answer or none a failure. */
    fun post(url: String, body: JSONObject, callback: ResultCallback) {
        send(url, body, object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onFailure(NetResponse(null, -1, e.toString()))

            override fun onResponse(call: Call, response: Response) {
                // use closes the body after reading it; the callback gets only the copied strings
                // and code.
                val answer = response.use { NetResponse(it.body?.string(), it.code, it.message) }
                if (response.isSuccessful) callback.onSuccess(answer) else callback.onFailure(answer)
            }
        })
    }

    /** Posts the JSON (an empty object when null) and hands over the raw answer. */
    fun postRaw(url: String, callback: RawCallback, body: JSONObject?) {
        send(url, body ?: JSONObject(), object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onFailure(e.toString())

            // The response is closed once onResponse returns, so its body must be read inside the
            // callback.
            override fun onResponse(call: Call, response: Response) = response.use { callback.onResponse(it) }
        })
    }

    private fun send(url: String, body: JSONObject, callback: Callback) {
        val request = Request.Builder().url(url).post(body.toString().toRequestBody(JSON)).build()
        HttpManager.client.newCall(request).enqueue(callback)
    }
}
