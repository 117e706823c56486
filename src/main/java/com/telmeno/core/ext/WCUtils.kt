package com.telmeno.core.ext

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import com.blankj.utilcode.util.PhoneUtils
import java.io.File

/** Device-state checks the SDK reports as risk indicators. */
object WCUtils {
    /**
     * Only these three su paths count; a su binary anywhere else is not seen.
     */
    @JvmStatic
    fun isRoot(): Boolean = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() }

    /**
     * A device with no such setting reads as 0, so it counts as not enabled.
     */
    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean =
        Settings.Secure.getInt(context.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1

    @JvmStatic
    fun isUSBDebugSetting(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1

    @JvmStatic
    fun isSimCardReady(): Boolean = PhoneUtils.isSimCardReady()

    /**
     * This only finds the class when it is visible to this app's class loader.
     */
    @JvmStatic
    fun isXposedExist(): Boolean = try {
        Class.forName("de.robv.android.xposed.XposedBridge")
        true
    } catch (e: ClassNotFoundException) {
        false
    }

    @JvmStatic
    fun isPhoneEmulator(context: Context): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")

    @JvmStatic
    fun isVpnConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, or no capabilities for it, the answer is false.
        val network = manager.activeNetwork ?: return false
        return manager.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }

    @JvmStatic
    fun isUSBCharged(context: Context): Boolean {
        // With a null receiver this reads the last battery broadcast without registering anything.
        // Only USB counts; AC or wireless power gives false.
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return false
        return battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == BatteryManager.BATTERY_PLUGGED_USB
    }
}
