package com.common.game.web

import android.widget.Toast
import com.common.game.StringDecoder
import com.common.game.data.model.AuthResponse
import com.common.game.data.model.SocialInfo
import org.json.JSONObject
import unnamed.ToastUtils
import wendu.dsbridgex5.CompletionHandler

private class SocialLoginCoroutine(
    private val owner: JsBridgeApi,
    private val socialInfo: SocialInfo,
    private val gender: String,
    private val result: JSONObject,
    private val handler: CompletionHandler<String>
) {

    suspend fun login() {
        JsBridgeApi.repositoryOf(owner).socialLogin(
            socialInfo.unionid,
            socialInfo.name,
            socialInfo.openid,
            gender,
            socialInfo.iconurl
        ).collect(SocialLoginCollector(owner, result, socialInfo, handler))
    }

    private class FirstToastRunnable(private val owner: JsBridgeApi) : Runnable {
        override fun run() {
            ToastUtils.makeText(
                JsBridgeApi.contextOf(owner),
                StringDecoder.decode(""),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private class SecondToastRunnable(private val owner: JsBridgeApi) : Runnable {
        override fun run() {
            ToastUtils.makeText(
                JsBridgeApi.contextOf(owner),
                StringDecoder.decode(""),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private class ResponseMessageToastRunnable(
        private val owner: JsBridgeApi,
        private val response: AuthResponse?
    ) : Runnable {
        override fun run() {
            ToastUtils.makeText(
                JsBridgeApi.contextOf(owner),
                response?.message,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
