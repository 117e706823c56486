package com.base.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import com.base.AppCore
import com.base.R
import com.base.channel.ChannelConfig
import com.common.game.StringDecoder
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class PushNotifier(val context: Context) {
    private lateinit var notificationManager: NotificationManager
    val channelId = StringDecoder.decode("")
    val channelName =ChannelConfig.channelName

    fun showNotification(
        intent: PendingIntent,
        notificationId: Int,
        title: String,
        content: String,
        timestamp: Long
    ) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            createChannel()
            val notification = createBuilder(intent,title,content,timestamp).build()
            val notificationManager = getNotificationManager()
            notificationManager.notify(notificationId, notification)
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification)
        }else{
            // Older devices have no notification channels
            val notification = createCompatBuilder(intent,title,content,timestamp).build()
            val notificationManager = getNotificationManager()
            notificationManager.notify(notificationId, notification)
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification)
        }
    }

    fun createChannel() {
        val notificationChannel =
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        getNotificationManager().createNotificationChannel(notificationChannel)
    }

    fun createBuilder(intent: PendingIntent, title: String, content: String,timestamp: Long): Notification.Builder {
        val builder = Notification.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setAutoCancel(true)
            .setWhen(timestamp)
            .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
            .setContentIntent(intent)
        return builder
    }

    private fun createCompatBuilder(intent: PendingIntent,title: String, content: String,timestamp: Long): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context)
        builder.setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
            .setWhen(timestamp)
            .setContentIntent(intent)
        return builder
    }


    private fun getNotificationManager(): NotificationManager {
        if (!::notificationManager.isInitialized) {
            val service: Any? = AppCore.application.getSystemService(StringDecoder.decode(""))
            notificationManager = service as? NotificationManager
                ?: AppCore.application.getSystemService(NotificationManager::class.java)
        }
        return notificationManager
    }
}
