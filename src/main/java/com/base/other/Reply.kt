package com.base.other

/**
 * 响应
 * @param code Int  状态码，200 表示成功
 * @param message String    错误信息
 * @param data T?   数据
 */
class Reply<T>(
    val code: Int = 0,
    val message: String = "",
    val data: T? = null
) {

    fun handle(
        onSuccess: (T?) -> Unit = {},
        onError: (code: Int, errorMessage: String) -> Unit = { _, _ -> }
    ) {
        if (code == 200) {
            onSuccess(data)
        } else {
            onError(code, message)
        }
    }
}
