package com.base.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessInfo {
    /** The name of the process this runs in (the package name for the app's main process). */
    fun getProcessName(app: Application): String {
        // API 28 has a direct call; older versions search the running processes for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()
        val manager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The package name is used when this pid is not listed.
        return manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName ?: app.packageName
    }
}
