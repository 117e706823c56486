package com.common.game.web

import com.telmeno.core.base.beans.ali.AliLoginResult
import org.json.JSONObject
import wendu.dsbridgex5.CompletionHandler

internal suspend fun WebJsBridge.aliLoginCoroutine(
    aliLoginResult: AliLoginResult,
    result: JSONObject,
    handler: CompletionHandler<String>,
) {
    repository
        .getUserInfo(aliLoginResult.aliUserId)
        .collect(ResponseCollector(result, handler, this))
}
