package com.base.net.sandwich.handler

import com.common.game.StringDecoder
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Response

sealed class NetworkResponse<T> {

    /**
     * 按响应码匹配[StatusCode]，未匹配时返回[StatusCode.Unknown]
     */
    fun <R> Response<R>.statusOf(): StatusCode {
        val status = StatusCode.values().find { it.code == this.code() }
        return status ?: StatusCode.Unknown
    }

    companion object {

        @JvmField
        var successRange = IntRange(200, 299)

        /**
         * 失败回调[Failure.ThrowableFailure]
         */
        fun <T : Any> fromException(e: Throwable): Failure.ThrowableFailure<T> {
            return Failure.ThrowableFailure(e)
        }

        /**
         * 成功回调[Success]，失败回调[Failure.HttpFailure]
         */
        inline fun <T> fromCall(
            range: IntRange = successRange,
            block: () -> Response<T>
        ): NetworkResponse<T> {
            return try {
                val response = block()
                if (response.raw().code in range.first..range.last) Success(response)
                else Failure.HttpFailure(response)
            } catch (e: Exception) {
                Failure.ThrowableFailure(e)
            }
        }
    }


    /**
     * 成功回调
     */
    data class Success<T>(
        val response: Response<T>
    ) : NetworkResponse<T>() {

        val status = response.statusOf()

        val headers: Headers = response.headers()

        val rawResponse: okhttp3.Response = response.raw()

        val body : T? = response.body()

        override fun toString(): String =
            StringDecoder.decode("") + body + ")"
    }


    /**
     * 失败回调
     */
    sealed class Failure<T : Any> {

        /**
         * Http失败请求响应
         */
        data class HttpFailure<T>(
            val response: Response<T>
        ) : NetworkResponse<T>() {

            val status = response.statusOf()

            val headers: Headers = response.headers()

            val rawResponse: okhttp3.Response = response.raw()

            val errorBody: ResponseBody? = response.errorBody()

            override fun toString(): String =
                StringDecoder.decode("") + status +
                        StringDecoder.decode("") + response + ")"
        }


        /**
         * Throwable失败请求响应
         */
        data class ThrowableFailure<T>(
            val throwable: Throwable
        ) : NetworkResponse<T>() {

            val message = throwable.localizedMessage

            override fun toString(): String =
                StringDecoder.decode("") + message + ")"
        }
    }

}
