package com.base.channel

import android.content.Context
import android.text.TextUtils
import com.base.AppCore
import com.base.other.app.StatsRepository
import com.common.game.StringDecoder.decode
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import com.common.game.common.AnalyticsTracker

class ThirdPartyStatistics : IThirdPartyStatistics {

    private val appRepository by lazy { StatsRepository() }

    override fun execUpload(context: Context, eventName: String, jsonObject: JSONObject) {
        if (eventName == decode("")) {
            AnalyticsTracker.track(decode(""), jsonObject)
            val mmkv = MMKV.mmkvWithID(AppCore.application.packageName) ?: return
            val obj = JSONObject()
            val adInstanceId = jsonObject.opt(decode(""))
            val flag = mmkv.getBoolean(decode("") + adInstanceId, true)
            mmkv.putBoolean(decode("") + adInstanceId, false)
            val count = mmkv.getInt(decode("") + adInstanceId, 0) + 1
            mmkv.putInt(decode("") + adInstanceId, count)
            val adType = getAdTypeName(jsonObject.optInt(decode("")))
            obj.put(decode(""), adInstanceId)
            obj.put(decode(""), adType)
            obj.put(decode(""), jsonObject.optDouble(decode("")))
            obj.put(decode(""), flag)
            obj.put(decode(""), count)
            if (TextUtils.equals(adType, decode(""))) {
                obj.put(decode(""), if (AppCore.justShowStart) {
                    decode("")
                } else {
                    decode("")
                })
            }
            AnalyticsTracker.track(decode(""), obj)
        } else if (eventName == decode("")) {
            AnalyticsTracker.track(decode(""), jsonObject)
        }
    }

    private fun getAdTypeName(adType: Int): String {
        return when (adType) {
            -1 -> decode("")
            0 -> decode("")
            1 -> decode("")
            2 -> decode("")
            3 -> decode("")
            4 -> decode("")
            5 -> decode("")
            6 -> decode("")
            else -> ""
        }
    }
}
