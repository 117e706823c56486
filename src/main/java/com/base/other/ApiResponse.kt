package com.base.other

import com.base.annotation.NotProguard
import com.common.game.StringDecoder

/**
 * 响应封装包
 * code 是错误码，0表示数据请求成功，非零为错误。
 *
 * @property code Int?  返回码
 * @property message String?    返回的提示信息
 * @property data T?    返回的数据
 * @property isSuccess Boolean
 */
@NotProguard
data class ApiResponse<T>(
    val code: Int?, val message: String?, val data: T? = null
){
    val isSuccess get() = code != null && code == 0

    override fun toString(): String {
        return StringDecoder.decode("") + code +
            StringDecoder.decode("") + message +
            StringDecoder.decode("") + data + ")"
    }
}
