package com.base.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.base.AppCore
import com.base.channel.ChannelConfig
import com.base.remote.source.RemoteSource
import com.base.util.DateTimeUtils
import com.base.util.KvStore
import com.blankj.utilcode.util.StringUtils
import com.common.game.StringDecoder
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.nio.charset.StandardCharsets
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.PushTracker

object PushHelper {
    private val scope=CoroutineScope(Dispatchers.IO)
    private val remoteSource by lazy { RemoteSource() }
    val logTag = StringDecoder.decode("")
    val TYPE_1 = 1
    val TYPE_2 = 2
    val TYPE_3 = 3
    val TYPE_4 = 4
    val TYPE_5 = 5
    val TYPE_6 = 6
    val extraTypeKey = StringDecoder.decode("")
    val dataKey = StringDecoder.decode("")
    val secondaryKey =  StringDecoder.decode("")

    fun handleMessage(context: Context, data: ByteArray, messageId: String, taskId: String) {
        try {
            val result = String(data, StandardCharsets.UTF_8)
            val pushMessageInfo: PushMessageInfo = Gson().fromJson(result, PushMessageInfo::class.java)
            if (pushMessageInfo.responseParams == null && !TextUtils.isEmpty(pushMessageInfo.title)) {
                PushTracker.trackMessage(messageId, pushMessageInfo.title ?: "", pushMessageInfo.content, pushMessageInfo.label ?: "", pushMessageInfo.pushSource)
            }
            if (pushMessageInfo.pass_through==0&&ChannelConfig.launchClassName != null  ) {
                pushMessageInfo.pass_through=0
                pushMessageInfo.messageId=messageId
                pushMessageInfo.taskId=taskId
                val newIntent = Intent()
                val requestCode = Random().nextInt(9000) + 1000
                val launchIntent = Intent()
                launchIntent.setClassName(context, ChannelConfig.launchClassName)
                newIntent.putExtra(
                    extraTypeKey,
                    StringDecoder.decode("")
                )
                launchIntent.putExtras(newIntent)
                launchIntent.putExtra(dataKey, pushMessageInfo)
                PushAutoTrackHelper.hookIntentGetActivity(
                    context,
                    requestCode,
                    launchIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
                val pendingIntent: PendingIntent = PendingIntent.getActivity(
                    context,
                    requestCode,
                    launchIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                PushAutoTrackHelper.hookPendingIntentGetActivity(
                    pendingIntent,
                    context,
                    requestCode,
                    launchIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
                val pushNotifier = PushNotifier(context)
                pushNotifier.showNotification(
                    pendingIntent,
                    requestCode,
                    pushMessageInfo.title,
                    pushMessageInfo.content,
                    DateTimeUtils.currentTimeMillis()
                )
                // a message without response params and with a title was tracked on arrival above
                if (pushMessageInfo.responseParams != null || TextUtils.isEmpty(pushMessageInfo.title)) {
                    PushTracker.trackMessage(messageId, pushMessageInfo.title ?: "", pushMessageInfo.content, pushMessageInfo.label ?: "", pushMessageInfo.pushSource)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun refreshToken(type: Int, token: String) {
        if (StringUtils.isSpace(token)) return
        if (AppCore.pushType == type && AppCore.pushToken == token) {
            // An unchanged token is uploaded again only when the stored time check fails
            if (AppCore.pushToken == token) {
                if (DateTimeUtils.isToday(KvStore.getLong(
                        StringDecoder.decode("")))) return
                uploadToken(type, token)
            }
        } else {
            uploadToken(type, token)
        }
    }

    fun uploadToken(type: Int, token: String) {
        AppCore.pushType = type
        AppCore.pushToken = token
        KvStore.putLong(StringDecoder.decode(""), DateTimeUtils.currentTimeMillis())
        scope.launch { remoteSource.uploadPushToken(type.toString(), token) }
    }
}
