package com.base.util

import android.app.Application
import android.os.Build
import com.base.channel.ChannelManager

object AppCodeProvider {
    private var versionCode: Long = -1

    /** The app's version code, read from the package once. */
    fun getVersionCode(app: Application): Long {
        // -1 means not read yet, so the package is read on the first call only.
        if (versionCode < 0) {
            val info = app.packageManager.getPackageInfo(app.packageName, 0)
            // Below API 28 only the int field exists.
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode
            else @Suppress("DEPRECATION") info.versionCode.toLong()
        }
        return versionCode
    }

    /** The channel as a number (0 when it is not one). */
    fun getDigitValue(app: Application): Int = ChannelManager.getChannel().toIntOrNull() ?: 0
}
