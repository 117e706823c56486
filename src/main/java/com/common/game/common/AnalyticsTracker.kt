package com.common.game.common

import android.text.TextUtils
import com.base.util.DateTimeUtils
import com.base.util.KvStore
import com.common.game.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject
import unnamed.EventNames
import unnamed.AnalyticsKeys

/**
 * Sensors 埋点封装。
 */
object AnalyticsTracker {

    @JvmField
    val eventNameFirst: String = StringDecoder.decode("")

    @JvmField
    val eventNameSecond: String = StringDecoder.decode("")

    /** 直接上报事件，不做事件名空判断 */
    private fun sendEvent(eventName: String?, properties: JSONObject?) {
        SensorsDataAPI.sharedInstance().track(eventName, properties)
    }

    fun track(eventName: String?, properties: JSONObject?) {
        if (TextUtils.isEmpty(eventName)) return
        if (properties == null) {
            SensorsDataAPI.sharedInstance().track(eventName)
        } else {
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        }
    }

    /** Whether the device can open a view intent, kept with every later event. */
    fun setViewIntentSupported(supported: Boolean) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(JSONObject().put(StringDecoder.decode(""), supported))
    }

    fun setProfile(properties: JSONObject?, isFirst: Boolean) {
        if (isFirst) {
            SensorsDataAPI.sharedInstance().profileSetOnce(properties)
        } else {
            SensorsDataAPI.sharedInstance().profileSet(properties)
        }
    }

    fun trackInfo(isFree: String?, typeName: String?, taskId: String?) {
        val properties = JSONObject()
        try {
            properties.put(AnalyticsKeys.keyIsFree, isFree)
            properties.put(AnalyticsKeys.keyStatus, typeName)
            properties.put(AnalyticsKeys.keyInfoTaskId, taskId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sendEvent(StringDecoder.decode(""), properties)
    }

    fun trackTaskResult(
        taskId: String?,
        accountId: String?,
        times: Int,
        reward: String,
        status: Int,
    ) {
        val taskIdStr = taskId ?: ""
        var accountIdStr = accountId ?: ""
        try {
            val properties = JSONObject()
            properties.put(StringDecoder.decode(""), taskIdStr)
            properties.put(StringDecoder.decode(""), accountIdStr)
            properties.put(StringDecoder.decode(""), times)
            properties.put(StringDecoder.decode(""), 0)
            properties.put(StringDecoder.decode(""), reward)
            properties.put(StringDecoder.decode(""), status)
            sendEvent(EventNames.Common.taskResultEvent(), properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackTaskEnd(
        taskId: String?,
        accountId: String?,
        times: Int,
        reward: String,
        status: Int,
    ) {
        val taskIdStr = taskId ?: ""
        var accountIdStr = accountId ?: ""
        try {
            val properties = JSONObject()
            properties.put(StringDecoder.decode(""), taskIdStr)
            properties.put(StringDecoder.decode(""), accountIdStr)
            properties.put(StringDecoder.decode(""), times)
            properties.put(StringDecoder.decode(""), 0)
            properties.put(StringDecoder.decode(""), reward)
            properties.put(StringDecoder.decode(""), status)
            sendEvent(EventNames.Common.taskEndEvent(), properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackLevelResult(level: Int, nickName: String?, taskId: String, status: Int) {
        val nickNameStr = nickName ?: ""
        try {
            val properties = JSONObject()
            properties.put(StringDecoder.decode(""), level)
            properties.put(StringDecoder.decode(""), nickNameStr)
            properties.put(StringDecoder.decode(""), taskId)
            properties.put(StringDecoder.decode(""), status)
            sendEvent(EventNames.Common.levelResultEvent(), properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackTaskProgress(taskId: String, level: Int) {
        val properties = JSONObject()
        try {
            properties.put(AnalyticsKeys.keyTaskId, taskId)
            properties.put(AnalyticsKeys.keyLevel, level)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sendEvent(EventNames.Common.taskProgressEvent(), properties)
    }

    fun trackLevelComplete(taskId: String, level: Int, status: String) {
        val properties = JSONObject()
        try {
            properties.put(AnalyticsKeys.keyTaskId, taskId)
            properties.put(AnalyticsKeys.keyLevel, level)
            properties.put(AnalyticsKeys.keyStatus, status)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sendEvent(EventNames.Common.levelEndEvent(), properties)
    }

    fun trackSessionStart() {
        val properties = JSONObject()
        sendEvent(EventNames.Common.sessionStartEvent(), properties)
    }

    fun trackLevelEnd(taskId: String?, level: Int, reason: String?) {
        try {
            val properties = JSONObject()
            properties.put(AnalyticsKeys.keyTaskId, taskId)
            properties.put(AnalyticsKeys.keyLevel, level)
            properties.put(AnalyticsKeys.keyStatus, reason ?: "")
            sendEvent(EventNames.Common.levelEndEvent(), properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackPageEnter(pageName: String?) {
        try {
            val properties = JSONObject()
            properties.put(AnalyticsKeys.keyPageName, pageName ?: "")
            sendEvent(EventNames.Common.pageEnterEvent(), properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackPageClose(pageName: String?) {
        try {
            val properties = JSONObject()
            properties.put(AnalyticsKeys.keyPageName, pageName ?: "")
            sendEvent(EventNames.Common.pageCloseEvent(), properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackLaunch(isOpen: Boolean) {
        try {
            // 每天只上报一次
            if (DateTimeUtils.isSameDay(KvStore.getTimestamp())) return
            KvStore.setTimestamp(System.currentTimeMillis())
            val properties = JSONObject()
            properties.put(StringDecoder.decode(""), isOpen)
            sendEvent(EventNames.Common.launchEvent(), properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackUserAction(action: String?) {
        val properties = JSONObject()
        try {
            properties.put(AnalyticsKeys.keyAction, action ?: "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sendEvent(EventNames.Common.userActionEvent(), properties)
    }

    @JvmStatic
    fun trackOnce(value: String) {
        val properties = JSONObject()
        try {
            properties.put(AnalyticsKeys.keyAction, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sendEvent(StringDecoder.decode(""), properties)
    }

    fun trackDuration(method: String, taskId: String, duration: Long) {
        val properties = JSONObject()
        try {
            properties.put(StringDecoder.decode(""), method)
            properties.put(StringDecoder.decode(""), taskId)
            properties.put(StringDecoder.decode(""), duration)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sendEvent(StringDecoder.decode(""), properties)
    }
}
