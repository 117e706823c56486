package com.base.other

/**
 * 回调函数
 * @param onSuccess 成功回调
 * @param onError 失败回调
 */
class Callbacks<T>(
    val onSuccess: (T?) -> Unit = {},
    val onError: (code: Int, errorMessage: String?) -> Unit = { _, _ -> },
)
