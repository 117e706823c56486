package com.base.net.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/** Hands each response on; a failed exchange keeps its HTTP status for NetworkResponse to sort. */
class ResponseInterceptor(private val context: Context) : Interceptor {
    /**
     * Nothing is changed: a non-2xx response passes through instead of being turned into an
     * exception.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
