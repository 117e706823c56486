package com.common.game.web

import android.widget.Toast
import com.common.game.StringDecoder
import com.common.game.data.model.AuthResponse
import com.common.game.data.model.SocialInfo
import org.json.JSONObject
import unnamed.AppToast
import wendu.dsbridgex5.CompletionHandler

internal class SocialLoginCoroutine(
    private val owner: WebJsBridge,
    private val socialInfo: SocialInfo,
    private val gender: String,
    private val result: JSONObject,
    private val handler: CompletionHandler<String>
) {

    suspend fun login() {
        owner.repository.authorize(
            socialInfo.unionid,
            socialInfo.name,
            socialInfo.openid,
            gender,
            socialInfo.iconurl
        ).collect(AuthCollector(owner, result, socialInfo, handler))
    }

    internal class SuccessToastRunnable(private val owner: WebJsBridge) : Runnable {
        override fun run() {
            AppToast.makeText(
                owner.context,
                StringDecoder.decode(""),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    internal class FailureToastRunnable(private val owner: WebJsBridge) : Runnable {
        override fun run() {
            AppToast.makeText(
                owner.context,
                StringDecoder.decode(""),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    internal class ResponseMessageToastRunnable(
        private val owner: WebJsBridge,
        private val response: AuthResponse?
    ) : Runnable {
        override fun run() {
            AppToast.makeText(
                owner.context,
                response?.message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
