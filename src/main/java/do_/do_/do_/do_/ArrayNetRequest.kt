package do_.do_.do_.do_

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest
import org.json.JSONArray
import org.json.JSONObject

/** A request that sends a JSON object and reads a JSON array back. */
class ArrayNetRequest private constructor(
    method: Int, url: String, params: JSONObject?,
    success: Response.Listener<JSONArray>?, error: Response.ErrorListener?,
    private val queue: RequestQueue
) : JsonRequest<JSONArray>(method, url, params?.toString(), success, error) {

    /**
     * This runs on a Volley worker thread. The charset comes from Content-Type and falls back to
     * utf-8. A bad charset, or a body that is not a JSON array, reaches the error listener as a
     * ParseError.
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<JSONArray> = try {
        val text = String(response.data, charset(HttpHeaderParser.parseCharset(response.headers, "utf-8")))
        Response.success(JSONArray(text), HttpHeaderParser.parseCacheHeaders(response))
    } catch (e: Exception) {
        Response.error(ParseError(e))
    }

    /**
     * This goes on the queue given to the Builder, not on the SDK's shared queue.
     */
    fun execute() {
        queue.add(this)
    }

    class Builder(private val context: Context, private val queue: RequestQueue) {
        private var url = ""
        private var params: JSONObject? = null
        private var success: Response.Listener<JSONArray>? = null
        private var error: Response.ErrorListener? = null
        /**
         * Requests are POSTs unless setMethod says otherwise; null params send no body.
         */
        private var method = Request.Method.POST

        fun url(url: String) = apply { this.url = url }
        fun params(params: JSONObject) = apply { this.params = params }
        fun success(listener: Response.Listener<JSONArray>) = apply { success = listener }
        fun error(listener: Response.ErrorListener) = apply { error = listener }
        fun setMethod(method: Int) = apply { this.method = method }
        fun build() = ArrayNetRequest(method, url, params, success, error, queue)
    }
}
