package com.base.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.net.NetworkInterface

/** Device facts sent with each request; each is empty when the device does not grant it. */
object DeviceInfoUtils {
    /**
     * subscriberId may be null, and without permission a SecurityException is thrown; both give an
     * empty string.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getImsi(app: Application): String = try {
        (app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).subscriberId ?: ""
    } catch (e: SecurityException) {
        ""
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    fun getSerial(): String = try {
        // This throws SecurityException when the app lacks access, which gives an empty string.
        Build.getSerial()
    } catch (e: SecurityException) {
        ""
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(app: Application): String =
        Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getWifiMac(): String = try {
        // Each byte becomes two hex digits: bytes 2, 26, -1 give "02:1a:ff"; no wlan0 or no
        // address gives empty.
        NetworkInterface.getByName("wlan0")?.hardwareAddress
            ?.joinToString(":") { String.format("%02x", it) } ?: ""
    } catch (e: Exception) {
        ""
    }

    fun getBrand(): String = Build.BRAND ?: ""

    fun getModel(): String = Build.MODEL ?: ""
}
