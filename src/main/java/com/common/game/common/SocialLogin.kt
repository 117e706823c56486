package com.common.game.common

import android.app.Activity
import com.common.game.StringDecoder
import com.common.game.data.model.SocialInfo
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import android.text.TextUtils
import unnamed.AdTaskScheduler

/**
 * 友盟第三方登录封装：未授权时先 `authorize`，再 `getPlatformInfo` 获取用户资料。
 */
object SocialLogin {

    interface LoginCallback {
        fun onSuccess(info: SocialInfo)
        fun onCancel()
        fun onFailure(message: String)
    }

    fun login(activity: Activity, platform: SHARE_MEDIA, callback: LoginCallback?) {
        authorizeThenFetch(activity, platform, 4, callback)
    }

    private fun authorizeThenFetch(
        activity: Activity,
        platform: SHARE_MEDIA,
        restartLeft: Int,
        callback: LoginCallback?,
    ) {
        val handler = UMShareAPI.get(activity).getHandler(platform)
        if (!handler.isAuthorize()) {
            handler.authorize(object : UMAuthListener {
                override fun onStart(media: SHARE_MEDIA?) {}

                override fun onComplete(media: SHARE_MEDIA?, action: Int, map: MutableMap<String, String>?) {
                    requestPlatformInfo(activity, platform, restartLeft, callback)
                }

                override fun onError(media: SHARE_MEDIA?, action: Int, error: Throwable?) {
                    // 与指定错误信息一致时按取消处理
                    if (TextUtils.equals(error?.message, StringDecoder.decode(""))) {
                        callback?.onCancel()
                    } else {
                        callback?.onFailure(StringDecoder.decode("") + action + error?.message + '）')
                    }
                }

                override fun onCancel(media: SHARE_MEDIA?, action: Int) {
                    callback?.onCancel()
                }
            })
        } else {
            requestPlatformInfo(activity, platform, restartLeft, callback)
        }
    }

    private fun requestPlatformInfo(
        activity: Activity,
        platform: SHARE_MEDIA,
        restartLeft: Int,
        callback: LoginCallback?,
    ) {
        UMShareAPI.get(activity).getPlatformInfo(
            activity,
            platform,
            object : UMAuthListener {
                override fun onStart(media: SHARE_MEDIA?) {}

                override fun onComplete(media: SHARE_MEDIA?, action: Int, map: MutableMap<String, String>?) {
                    val m = map ?: mutableMapOf()
                    val info = SocialInfo(
                        m[StringDecoder.decode("")] ?: "",
                        m[StringDecoder.decode("")] ?: "",
                        m[StringDecoder.decode("")] ?: "",
                        m[StringDecoder.decode("")] ?: "",
                        m[StringDecoder.decode("")] ?: "",
                        m[StringDecoder.decode("")] ?: "",
                        m[StringDecoder.decode("")] ?: "",
                        m[StringDecoder.decode("")] ?: "",
                    )
                    callback?.onSuccess(info)
                }

                override fun onError(media: SHARE_MEDIA?, action: Int, error: Throwable?) {
                    // 获取资料失败时延迟 250ms 重试，次数用完后回调失败
                    if (restartLeft > 0) {
                        AdTaskScheduler.postDelayed(
                            { requestPlatformInfo(activity, platform, restartLeft - 1, callback) },
                            250L,
                        )
                    } else {
                        callback?.onFailure(StringDecoder.decode("") + action + error?.message + '）')
                    }
                }

                override fun onCancel(media: SHARE_MEDIA?, action: Int) {
                    callback?.onCancel()
                }
            },
        )
    }
}
