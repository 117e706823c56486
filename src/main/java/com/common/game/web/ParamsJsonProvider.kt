package com.common.game.web

import com.base.util.SignedPayloadBuilder
import com.common.game.StringDecoder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.json.JSONArray

internal class ParamsJsonProvider(
    private val params: JSONArray,
) : () -> JsonObject {

    override fun invoke(): JsonObject {
        val obj = SignedPayloadBuilder.buildSignedJson()
        val array = JsonArray()
        val length = params.length()
        repeat(length) { index ->
            array.add(params[index].toString())
        }
        obj.add(StringDecoder.decode(""), array)
        return obj
    }
}
