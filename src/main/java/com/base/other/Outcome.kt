package com.base.other

import com.common.game.StringDecoder

/**
 * 结果类
 */
sealed class Outcome<out T> {
    /**
     * 成功
     * @property data T? 成功返回数据
     * @property ext HashMap<String, Any>?   额外参数
     */
    data class Success<out T>(val data: T?, val ext: HashMap<String, Any>? = null) : Outcome<T>() {
        override fun toString(): String {
            return StringDecoder.decode("") + data +
                StringDecoder.decode("") + ext + ")"
        }
    }

    /**
     * 失败
     * @property code Int?   错误码
     * @property message String? 错误信息
     * @property throwable Throwable? 异常
     * @property ext HashMap<String, Any>? 额外参数
     */
    data class Failure(
        val code: Int? = -1,
        val message: String? = "",
        val throwable: Throwable? = null,
        val ext: HashMap<String, Any>? = null,
    ) : Outcome<Nothing>() {

        override fun toString(): String {
            return StringDecoder.decode("") + code +
                StringDecoder.decode("") + message +
                StringDecoder.decode("") + throwable +
                StringDecoder.decode("") + ext + ")"
        }
    }

    /**
     * 网络错误
     * @property code Int? 错误码
     * @property message String? 错误信息
     * @property throwable Throwable? 异常
     * @property ext HashMap<String, Any>?    额外参数
     */
    data class NetworkError(
        val code: Int? = -100,
        val message: String? = "",
        val throwable: Throwable? = null,
        val ext: HashMap<String, Any>? = null
    ) : Outcome<Nothing>() {

        override fun toString(): String {
            return StringDecoder.decode("") + code +
                StringDecoder.decode("") + message +
                StringDecoder.decode("") + throwable +
                StringDecoder.decode("") + ext + ")"
        }
    }

    /**
     * 消息
     * @property message String
     * @property ext HashMap<String, Any>?   额外参数
     */
    data class Message(
        val message: String = StringDecoder.decode(""),
        val ext: HashMap<String, Any>? = null
    ) : Outcome<Nothing>() {
        override fun toString(): String {
            return StringDecoder.decode("") + message +
                StringDecoder.decode("") + ext + ")"
        }
    }

    override fun toString(): String {
        return when (this) {
            is Success<*> -> StringDecoder.decode("") + data +
                StringDecoder.decode("") + ext + "]"
            is Failure -> StringDecoder.decode("") + throwable +
                StringDecoder.decode("") + ext + "]"
            is NetworkError -> StringDecoder.decode("") + throwable +
                StringDecoder.decode("") + ext + "]"
            is Message -> StringDecoder.decode("") + message +
                StringDecoder.decode("") + ext + "]"
        }
    }
}
