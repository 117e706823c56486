package com.base.other

import com.base.annotation.NotProguard

/**
 * 封装网络请求返回
 */
@NotProguard
data class PageData<T>(
    val data: T?,
    val page: Int,
    val pageSize: Int,
    val total: Int,
    val pages: Int,
    val offset: Int,
    val code: Int,
    val integral: Integral? = null
) {
    fun isDataNull(): Boolean = this.data == null

    fun copyWithoutExtra(): PageData<T> =
        PageData(data, page, pageSize, total, pages, offset, code)
}
