package com.base.util

import android.content.Context

import com.base.ext.SizeExt
import com.qmuiteam.qmui.util.QMUIDisplayHelper

/**
 * 屏幕相关工具类。
 * 提供屏幕宽高、DP/SP/PX 单位转换、尺寸缩放等功能。
 *
 * 使用示例：
 * ```
 * ScreenUtils.getScreenWidth(context)
 * ScreenUtils.dpToPx(context, 20)
 * ScreenUtils.scaleDimen(context, 16)
 * ```
 */
object ScreenUtils {
    /** 获取屏幕宽度（像素） */
    fun getScreenWidth(context: Context) = QMUIDisplayHelper.getScreenWidth(context)

    /** 获取屏幕高度（像素） */
    fun getScreenHeight(context: Context) = QMUIDisplayHelper.getScreenHeight(context)

    /** 按比例缩放尺寸值 */
    fun scaleDimen(context: Context, value: Int) = SizeExt.scaleSize(value)

    /** dp 转 px */
    fun dpToPx(context: Context, value: Int) = QMUIDisplayHelper.dp2px(context, value)

    /** px 转 dp */
    fun pxToDp(context: Context, value: Int) = QMUIDisplayHelper.px2dp(context, value)

    /** px 转 sp */
    fun pxToSp(context: Context, value: Int) = QMUIDisplayHelper.px2sp(context, value)

    /** 获取状态栏高度（像素） */
    fun getStatusBarHeight(context: Context) = QMUIDisplayHelper.getStatusBarHeight(context)
}
