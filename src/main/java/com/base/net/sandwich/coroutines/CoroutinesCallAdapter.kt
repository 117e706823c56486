package com.base.net.sandwich.coroutines

import com.base.net.sandwich.handler.NetworkResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets a suspend Retrofit method return [NetworkResponse]: the call never throws, its outcome
 * (body, HTTP error or exception) comes back wrapped.
 */
class CoroutinesCallAdapter : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Retrofit gives a suspend method's result as Call<T>, so only Call<NetworkResponse<X>> is
        // taken; null lets other factories try.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val wrapped = getParameterUpperBound(0, returnType)
        if (getRawType(wrapped) != NetworkResponse::class.java || wrapped !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, wrapped)
        return object : CallAdapter<Any, Call<NetworkResponse<Any>>> {
            // The converter parses X, the type inside NetworkResponse, not the wrapper.
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<NetworkResponse<Any>> = ResponseCall(call)
        }
    }

    private class ResponseCall<T>(private val delegate: Call<T>) : Call<NetworkResponse<T>> {
        override fun enqueue(callback: Callback<NetworkResponse<T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    callback.onResponse(this@ResponseCall, Response.success(NetworkResponse.fromCall { response }))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    // A network or conversion failure becomes a ThrowableFailure value instead of
                    // an exception.
                    callback.onResponse(this@ResponseCall, Response.success(NetworkResponse.Failure.ThrowableFailure(t)))
                }
            })
        }

        override fun execute(): Response<NetworkResponse<T>> =
            Response.success(NetworkResponse.fromCall { delegate.execute() })

        /**
         * A Call runs only once, so a clone wraps a clone of the delegate.
         */
        override fun clone(): Call<NetworkResponse<T>> = ResponseCall(delegate.clone())
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
