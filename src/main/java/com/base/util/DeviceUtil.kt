package com.base.util

import android.app.Application
import android.content.Context

/** The device id: the one set in the debug dialog, else the Android id. */
object DeviceUtil {
    /**
     * An empty stored override falls back to the Android id.
     */
    fun getDeviceId(context: Context): String =
        LocalStorage.getDeviceId().ifEmpty { DeviceInfoUtils.getAndroidId(context.applicationContext as Application) }
}
