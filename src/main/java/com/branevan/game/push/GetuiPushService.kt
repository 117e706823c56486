package com.branevan.game.push

import android.content.Context
import com.base.push.PushHelper
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTTransmitMessage

/** Getui's service of the app: the client id goes to PushHelper, as does each message. */
class GetuiPushService : GTIntentService() {
    /**
     * Getui's client id is this device's registration id, reported under TYPE_1.
     */
    override fun onReceiveClientId(context: Context, clientId: String) {
        PushHelper.refreshToken(PushHelper.TYPE_1, clientId)
    }

    /**
     * Only the payload and ids are passed on; PushHelper does the parsing.
     */
    override fun onReceiveMessageData(context: Context, message: GTTransmitMessage) {
        PushHelper.handleMessage(context, message.payload, message.messageId, message.taskId)
    }
}
