package com.base.net.interceptor

import android.content.Context
import com.base.net.ApiConfig
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the app's content type to every request. */
class RequestInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val type = ApiConfig.getContentType()
        val request = chain.request()
        // An empty content type leaves the request as it is; header() replaces any Content-Type it
        // already has.
        return chain.proceed(if (type.isEmpty()) request else request.newBuilder().header("Content-Type", type).build())
    }
}
