package com.common.game.web

import com.telmeno.core.base.beans.ali.AliLoginResult
import org.json.JSONObject
import wendu.dsbridgex5.yushui

internal suspend fun WebJsBridge.aliLoginCoroutine(
    aliLoginResult: AliLoginResult,
    result: JSONObject,
    handler: yushui,
) {
    repository
        .getUserInfo(aliLoginResult.aliUserId)
        .collect(ResponseCollector(result, handler, this))
}
