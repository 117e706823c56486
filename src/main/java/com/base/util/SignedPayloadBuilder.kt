package com.base.util

import android.os.Build
import com.base.AppCore
import com.base.channel.ChannelConfig
import com.base.channel.ChannelManager
import com.common.game.StringDecoder.decode

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.telmeno.core.adcore.core.SceneAdSdk
import com.telmeno.core.encode.AESUtils

import java.util.HashMap

import unnamed.SignKeys

object SignedPayloadBuilder {

    /**
     * 收集设备/用户相关参数，构造请求 Map
     */
    fun buildParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params[decode("")] = AppCore.channel
        params[decode("")] = ChannelConfig.timeout
        params[decode("")] = Build.VERSION.SDK_INT
        params[decode("")] =
            if (ChannelManager.auditMode) "" else DeviceInfoUtils.getImsi(AppCore.application)
        params[decode("")] = ChannelConfig.code
        params[decode("")] = ChannelConfig.tag
        params[decode("")] = ChannelManager.getChannel()
        params[decode("")] = ChannelManager.channelValue
        params[decode("")] = DeviceInfoUtils.getSerial()
        params[decode("")] = DeviceInfoUtils.getAndroidId(AppCore.application)
        params[decode("")] = DeviceInfoUtils.getWifiMac()
        params[decode("")] = DeviceInfoUtils.getBrand()
        params[decode("")] = AppCore.userId
        params[decode("")] = ChannelConfig.umengAppKey
        params[decode("")] = decode("")
        params[decode("")] = AppCodeProvider.getVersionCode(AppCore.application)
        params[decode("")] = AppCodeProvider.getDigitValue(AppCore.application)
        params[decode("")] = if (SceneAdSdk.isAccountEnabled()) SceneAdSdk.getAccountId() else 0
        params[decode("")] = AppCore.appVersion
        params[decode("")] = ChannelConfig.region
        params[decode("")] = DeviceInfoUtils.getModel()
        params[decode("")] = ChannelConfig.channelId
        params[decode("")] = SceneAdSdk.deviceIds().getOaid() ?: ""
        params[decode("")] = SceneAdSdk.deviceIds().getCdid() ?: ""

        val deviceInfo = Gson().toJson(DeviceInfoCollector.collect())
        params[decode("")] = ""

        try {
            params[decode("")] = AESUtils.encrypt(deviceInfo)
            params[decode("")] =
                AESUtils.encrypt(DeviceInfoUtils.getImsi(AppCore.application))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return params
    }

    /**
     * 构造完整的 JSON 请求体，包含参数字段以及时间戳和签名字段
     */
    fun buildSignedJson(): JsonObject {
        var json = JsonObject()
        try {
            val paramsJson = Gson().toJsonTree(buildParams())
            json.add(decode(""), paramsJson)
        } catch (ex: Exception) {
        }
        val tm = System.currentTimeMillis()
        val signStr = (decode("") + ChannelConfig.channelId +
                decode("") + DeviceInfoUtils.getImsi(AppCore.application) +
                decode("") + tm +
                decode("") + SignKeys.getSignKey())
        json.addProperty(decode(""), tm.toString())
        json.addProperty(decode(""), SignHelper.sign(signStr))
        return json
    }
}
