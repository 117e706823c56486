package com.common.game.web

import org.json.JSONObject
import unnamed.JsonCallback
import wendu.dsbridgex5.CompletionHandler

/**
 * 把回调得到的 JSONObject 转成字符串后通过 [handler] 回传给 JS
 */
class ReplyJsonCallback(private val handler: CompletionHandler<String>) : JsonCallback {
    override fun onResult(`object`: JSONObject) {
        handler.complete(`object`.toString())
    }
}
