package com.base.util

import android.os.Parcelable

import com.common.game.StringDecoder.decode
import com.tencent.mmkv.MMKV

/**
 * MMKV 存储封装，提供 Key-Value 存取操作。
 * 支持 Boolean、String、Int、Long 和 Parcelable 类型存储。
 */
object KvStore {
    private val KEY_AUDIT_MODE = decode("Tx4YLxgNGjwTEQgDMSMRGUMe")
    private val KEY_SWITCH_ON = decode("Tx4YLxgNGjwIGgAbMToBE1cUEy8FHwwR")
    private val KEY_TIMESTAMP = decode("Tx4YLwMJBxAOBjYOAiAUHF0kFRkdCQ==")

    private val mmkv: MMKV = MMKV.defaultMMKV()!!

    /** 获取底层 MMKV 实例 */
    fun store(): MMKV = mmkv

    /** 写入 Boolean 值 */
    fun putBoolean(key: String, value: Boolean) {
        store().encode(key, value)
    }

    /** 读取 Boolean 值，默认 false */
    fun getBoolean(key: String, default: Boolean = false): Boolean {
        return store().decodeBool(key, default)
    }

    /** 写入 String 值 */
    fun putString(key: String, value: String) {
        store().encode(key, value)
    }

    /** 读取 String 值，默认空字符串 */
    fun getString(key: String, default: String = ""): String {
        return store().decodeString(key, default)!!
    }

    /** 写入 Int 值 */
    fun putInt(key: String, value: Int) {
        store().encode(key, value)
    }

    /** 读取 Int 值，默认 0 */
    fun getInt(key: String, default: Int = 0): Int {
        return store().decodeInt(key, default)
    }

    /** 写入 Long 值 */
    fun putLong(key: String, value: Long) {
        store().encode(key, value)
    }

    /** 读取 Long 值，默认 0 */
    fun getLong(key: String, default: Long = 0L): Long {
        return store().decodeLong(key, default)
    }

    /** 写入 Parcelable 对象 */
    fun putParcelable(key: String, value: android.os.Parcelable) {
        store().encode(key, value)
    }

    /** 读取 Parcelable 对象 */
    fun <T : android.os.Parcelable> getParcelable(key: String, clazz: Class<T>): T? {
        return store().decodeParcelable(key, clazz)
    }

    /** 移除指定 key */
    fun remove(key: String) {
        store().removeValueForKey(key)
    }

    fun isAuditMode(): Boolean = getBoolean(KEY_AUDIT_MODE, false)
    fun setAuditMode(value: Boolean) = putBoolean(KEY_AUDIT_MODE, value)

    fun isSwitchOn(): Boolean = getBoolean(KEY_SWITCH_ON, true)
    fun setSwitchOn(value: Boolean) = putBoolean(KEY_SWITCH_ON, value)

    fun getTimestamp(): Long = getLong(KEY_TIMESTAMP, 0L)
    fun setTimestamp(ts: Long) = putLong(KEY_TIMESTAMP, ts)
}
