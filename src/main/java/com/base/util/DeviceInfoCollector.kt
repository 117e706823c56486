package com.base.util

import android.os.Build
import com.base.AppCore

/** The device description handed to the ad SDK and sent (encrypted) with each request. */
object DeviceInfoCollector {
    /**
     * This is read anew on each call; deviceId may be a debug override rather than the Android id.
     */
    fun collect(): Map<String, Any> = mapOf(
        "brand" to DeviceInfoUtils.getBrand(),
        "model" to DeviceInfoUtils.getModel(),
        "os" to Build.VERSION.RELEASE,
        "sdk" to Build.VERSION.SDK_INT,
        "androidId" to DeviceInfoUtils.getAndroidId(AppCore.application),
        "deviceId" to DeviceUtil.getDeviceId(AppCore.application)
    )
}
