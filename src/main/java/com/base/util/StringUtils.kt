package com.base.util

import android.content.res.Resources

import com.base.AppCore

/**
 * String 工具类。
 * 提供字符串的空值检测、比较、反转、长度、全角转换等常用操作。
 * 通过 [getStringRes] 支持从资源文件获取字符串。
 */
object StringUtils {

    fun isEmpty(cs: CharSequence?): Boolean {
        return cs == null || cs.isEmpty()
    }

    fun isEmptyAfterTrim(s: String?): Boolean {
        return s == null || s.trim { it <= ' ' }.isEmpty()
    }

    fun isBlank(cs: String?): Boolean {
        var strLen = 0
        if (cs != null && cs.length.also {
                strLen = it
            } != 0) {
            for (i in 0 until strLen) {
                if (!Character.isWhitespace(cs[i])) {
                    return false
                }
            }
        }
        return true
    }

    fun equalsCs(cs1: CharSequence?, cs2: CharSequence?): Boolean {
        return if (cs1 == cs2) {
            true
        } else if (cs1 != null && cs2 != null) {
            if (cs1.length != cs2.length) {
                false
            } else {
                return if (cs1 is String && cs2 is String) {
                    cs1 == cs2
                } else {
                    var i = 0
                    var len = cs1.length
                    while (i < len) {
                        if (cs1[i] != cs2[i]) {
                            return false
                        }
                        ++i
                    }
                    true
                }
            }
        } else {
            false
        }
    }

    fun equalsIgnoreCase(str1: String?, str2: String?): Boolean {
        return str1?.equals(str2, ignoreCase = true) ?: (str2 == null)
    }

    fun lengthOf(cs: CharSequence?): Int {
        return cs?.length ?: 0
    }

    fun reverse(s: String?): String {
        if (s == null) return ""
        val length = s.length
        if (length <= 1) return s
        val half = length shr 1
        val chars = s.toCharArray()
        // 逐个交换首尾字符
        for (i in 0 until half) {
            val c = chars[i]
            chars[i] = chars[length - i - 1]
            chars[length - i - 1] = c
        }
        return String(chars)
    }

    fun toFullWidth(input: String?): String {
        if (input.isNullOrEmpty()) return ""
        val sb = StringBuilder()
        for (char in input) {
            when (char) {
                ' ' -> sb.append('　')
                in '!'..'~' -> sb.append(char + 65248)
                else -> sb.append(char)
            }
        }
        return sb.toString()
    }

    fun getStringRes(resId: Int): String {
        return try {
            AppCore.appContext.resources.getString(resId)
        } catch (e: Resources.NotFoundException) {
            ""
        }
    }

    fun getStringRes(resId: Int, vararg formatArgs: Any): String {
        return try {
            AppCore.appContext.getString(resId, *formatArgs)
        } catch (e: Resources.NotFoundException) {
            ""
        }
    }

    fun getStringArrayRes(resId: Int): Array<String> {
        return try {
            AppCore.appContext.resources.getStringArray(resId)
        } catch (e: Resources.NotFoundException) {
            emptyArray()
        }
    }

    fun nullToEmpty(s: String?): String {
        return s ?: ""
    }
}
