package com.base.util

import android.content.pm.ApplicationInfo

import com.base.channel.ChannelConfig
import com.common.game.StringDecoder.decode

/**
 * 调试模式工具类。
 */
object DebugFlags {

    val KEY_DEBUG = decode("Tx4YLxUCHwoTGwcCCycQIkAeAwUXMwQMBRE=")

    private val debuggable: Boolean get() = checkDebuggable()

    /** 返回应用是否为 debuggable 构建 */
    fun isAppDebuggable(): Boolean = checkDebuggable()

    /** 返回当前是否处于调试模式（app debuggable 且本地标志开启，或渠道判定为调试） */
    fun isDebugMode(): Boolean {
        return (debuggable && LocalStorage.isDebugSwitchOn()) || ChannelConfig.isDebugChannel
    }

    /** 设置本地标志位 */
    fun setDebugEnabled(enabled: Boolean) {
        KvStore.putBoolean(KEY_DEBUG, enabled)
    }

    private fun checkDebuggable(): Boolean {
        return try {
            val pm = com.blankj.utilcode.util.Utils.getApp().applicationInfo
            (pm.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (ignored: Exception) {
            false
        }
    }
}
