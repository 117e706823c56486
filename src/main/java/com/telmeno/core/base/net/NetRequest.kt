package com.telmeno.core.base.net

import android.content.Context
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

/** A JSON request of the SDK, built step by step and sent on the SDK's queue. */
class NetRequest private constructor(private val context: Context, private val request: JsonObjectRequest) {

    /**
     * Sending only adds the request to the shared queue, so the listeners run when Volley delivers
     * the answer.
     */
    fun execute() {
        RequestQueueHolder.getQueue(context).add(request)
    }

    class Builder(private val context: Context) {
        private var url = ""
        private var params: JSONObject? = null
        private var success: Response.Listener<JSONObject>? = null
        private var error: Response.ErrorListener? = null
        /**
         * 1 is Volley's Request.Method.POST, so requests are POSTs unless setMethod says
         * otherwise.
         */
        private var method = 1

        fun url(url: String) = apply { this.url = url }
        fun params(params: JSONObject) = apply { this.params = params }
        fun success(listener: Response.Listener<JSONObject>?) = apply { success = listener }
        fun error(listener: Response.ErrorListener?) = apply { error = listener }
        fun setMethod(method: Int) = apply { this.method = method }
        /**
         * With null params the request is sent without a JSON body.
         */
        fun build() = NetRequest(context, JsonObjectRequest(method, url, params, success, error))
    }

    companion object {
        @JvmStatic
        fun obtain(context: Context) = Builder(context)
    }
}
