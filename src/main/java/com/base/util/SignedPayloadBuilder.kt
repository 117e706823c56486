package com.base.util

import com.base.AppInfo
import com.base.channel.ChannelConfig
import com.base.channel.ChannelInfo
import com.common.game.StringDecoder.decode

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.telmeno.core.adcore.core.mangzhong
import com.telmeno.core.encode.AESUtils

import java.util.HashMap

import unnamed.SignKeys

object SignedPayloadBuilder {

    /**
     * 收集设备/用户相关参数，构造请求 Map
     */
    fun buildParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params[decode("")] = AppInfo.getChannelCode()
        params[decode("")] = ChannelInfo.getTimeout()
        params[decode("")] = AppInfo.getSdkVersion()
        params[decode("")] =
            if (ChannelConfig.enabled) "" else DeviceInfoUtils.getImsi(AppInfo.getApplication())
        params[decode("")] = ChannelInfo.getCode()
        params[decode("")] = ChannelInfo.getTag()
        params[decode("")] = ChannelConfig.getChannelParam()
        params[decode("")] = ChannelConfig.getChannelExtra()
        params[decode("")] = DeviceInfoUtils.getSerial()
        params[decode("")] = DeviceInfoUtils.getAndroidId(AppInfo.getApplication())
        params[decode("")] = DeviceInfoUtils.getWifiMac()
        params[decode("")] = DeviceInfoUtils.getBrand()
        params[decode("")] = AppInfo.getUserId()
        params[decode("")] = AppInfo.getAppKey()
        params[decode("")] = decode("")
        params[decode("")] = AppCodeProvider.getCachedCode(AppInfo.getApplication())
        params[decode("")] = AppCodeProvider.getDigitValue(AppInfo.getApplication())
        params[decode("")] = if (mangzhong.g()) mangzhong.z() else 0
        params[decode("")] = AppInfo.getAppVersion()
        params[decode("")] = AppInfo.getRegion()
        params[decode("")] = DeviceInfoUtils.getModel()
        params[decode("")] = ChannelInfo.getChannelId()
        params[decode("")] = mangzhong.d().getOaid() ?: ""
        params[decode("")] = mangzhong.d().getCdid() ?: ""

        val deviceInfo = AppInfo.getDeviceInfo()
        params[decode("")] = ""

        try {
            params[decode("")] = AESUtils.encrypt(deviceInfo)
            params[decode("")] =
                AESUtils.encrypt(DeviceInfoUtils.getImsi(AppInfo.getApplication()))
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
        val signStr = (decode("") + ChannelInfo.getChannelId() +
                decode("") + DeviceInfoUtils.getImsi(AppInfo.getApplication()) +
                decode("") + tm +
                decode("") + SignKeys.getSignKey())
        json.addProperty(decode(""), tm.toString())
        json.addProperty(decode(""), SignHelper.sign(signStr))
        return json
    }
}
