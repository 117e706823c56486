package com.base.other

import com.base.annotation.NotProguard

/**
 * 封装网络请求返回
 */
@NotProguard
data class ResponseVo<T>(
    val code: Int?,
    val message: String?,
    val data: PageData<out T>? = null
) {
    fun isSuccess() = code != null && code == 0
}
