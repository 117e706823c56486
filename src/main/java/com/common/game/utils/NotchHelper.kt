package com.common.game.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.DisplayCutout
import android.view.View
import android.view.WindowInsets
import com.base.util.ScreenUtils
import com.common.game.StringDecoder
import com.gyf.immersionbar.ImmersionBar
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import java.lang.reflect.InvocationTargetException

object NotchHelper {
    private var cachedStatusBarHeight = -1

    /**
     * 是否有刘海屏或挖孔屏
     * @param activity activity
     * @return true：刘海屏；false：非刘海屏
     */
    fun hasNotch(activity: Activity?): Boolean {
        return if (activity != null) hasManufacturerNotch(activity) || hasNotchByQuery(activity) || hasNotchFeature(
            activity
        ) || hasNotchByFeatureFlag(activity) || hasCutoutActivity(activity) else false
    }

    fun hasNotch(view: View?): Boolean {
        return if (view != null) hasManufacturerNotch(view.context) || hasNotchByQuery(view.context) || hasNotchFeature(
            view.context
        ) || hasNotchByFeatureFlag(view.context) || hasCutoutView(view) else false
    }

    private fun hasCutoutView(view: View): Boolean {
        return getCutoutView(view) != null
    }

    private fun hasCutoutActivity(activity: Activity): Boolean {
        return getCutoutActivity(activity) != null
    }

    private fun getCutoutActivity(activity: Activity?): DisplayCutout? {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            null
        } else {
            val decorView: View? = activity?.window?.decorView
            if (decorView == null) null else decorView.rootWindowInsets?.displayCutout
        }
    }

    private fun getCutoutView(view: View?): DisplayCutout? {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || view == null) {
            null
        } else {
            val rootWindowInsets: WindowInsets? = view.rootWindowInsets
            if (rootWindowInsets == null) null else rootWindowInsets.displayCutout
        }
    }

    /**
     * 是否有刘海屏或挖孔屏
     * @param context context
     * @return true：刘海屏；false：非刘海屏
     */
    private fun hasManufacturerNotch(context: Context): Boolean {
        // 仅对指定厂商通过反射读取属性，值为1表示有刘海屏
        var ret = 0
        if (StringDecoder.decode("") == Build.MANUFACTURER) {
            try {
                val classLoader = context.classLoader
                val clazz =
                    classLoader.loadClass(manufacturerClassName)
                //参数类型
                val paramTypes = arrayOfNulls<Class<*>>(2)
                paramTypes[0] = String::class.java
                paramTypes[1] = Int::class.javaPrimitiveType
                val get = clazz.getMethod(
                    StringDecoder.decode(""),
                    *paramTypes
                )
                //参数
                val params = arrayOfNulls<Any>(2)
                params[0] = manufacturerNotchKey
                params[1] = 0
                ret = get.invoke(clazz, *params) as Int
            } catch (e: NoSuchMethodException) {
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            } catch (e: ClassNotFoundException) {
            }
        }
        return ret == 1
    }

    /**
     * 是否有刘海屏或挖孔屏
     * @param context context
     * @return true：刘海屏；false：非刘海屏
     */
    private fun hasNotchByQuery(context: Context): Boolean {
        var ret = false
        try {
            val classLoader = context.classLoader
            val clazz = classLoader.loadClass(notchQueryClassName)
            val get = clazz.getMethod(StringDecoder.decode(""))
            ret = get.invoke(clazz) as Boolean
        } catch (ignore: Exception) {
        }
        return ret
    }

    /**
     * 是否有刘海屏或挖孔屏
     * @param context context
     * @return true：刘海屏；false：非刘海屏
     */
    private fun hasNotchByFeatureFlag(context: Context): Boolean {
        var ret = false
        try {
            val classLoader = context.classLoader
            val clazz = classLoader.loadClass(featureFlagClassName)
            val get = clazz.getMethod(
                StringDecoder.decode(""),
                Integer.TYPE
            )
            ret = get.invoke(clazz, 0x00000020) as Boolean
        } catch (ignore: Exception) {
        }
        return ret
    }

    /**
     * 是否有刘海屏或挖孔屏
     * @param context context
     * @return true：刘海屏；false：非刘海屏
     */
    private fun hasNotchFeature(context: Context): Boolean {
        var ret = false
        try {
            ret = context.packageManager.hasSystemFeature(notchFeatureName)
        } catch (ignore: Exception) {
        }
        return ret
    }

    /**
     * 获取刘海或挖孔高度
     * @param activity Activity
     * @return 刘海或挖孔高度
     */
    fun getNotchHeight(activity: Activity): Int {
        val defaultStatusBarHeight = ImmersionBar.getStatusBarHeight(activity)
        val displayCutout = getCutoutActivity(activity)
        val statusBarHeight: Int
        statusBarHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && displayCutout != null) {
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                displayCutout.safeInsetTop
            } else {
                // 横屏时取左侧或右侧的安全区
                if (displayCutout.safeInsetLeft == 0) {
                    displayCutout.safeInsetRight
                } else {
                    displayCutout.safeInsetLeft
                }
            }
        } else {
            var height = 0
            val context: Context = activity
            if (hasManufacturerNotch(context)) {
                height = getResourceDimension(context)
            }
            if (hasNotchByQuery(context)) {
                height = getNotchSize(context)[1]
            }
            if (hasNotchByFeatureFlag(context)) {
                height = ScreenUtils.dpToPx(context, 32)
                if (height < defaultStatusBarHeight) {
                    // 不低于默认状态栏高度
                    height = defaultStatusBarHeight
                }
            }
            if (hasNotchFeature(context)) {
                height =
                    if (80 >= defaultStatusBarHeight) 80 else defaultStatusBarHeight
            }
            height
        }
        return statusBarHeight
    }

    /**
     * 获取刘海的高度,单位是px
     * 通过资源名获取
     * @param context context
     * @return 刘海高度
     */
    private fun getResourceDimension(context: Context): Int {
        var height = 0
        val resources = context.resources
        //获取资源标识符
        val resourceId =
            resources.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        if (resourceId > 0) {
            //根据资源标识符获取尺寸
            height = resources.getDimensionPixelSize(resourceId)
        }
        return height
    }

    /**
     * 刘海屏的尺寸
     * @param context context
     * @return 尺寸
     */
    private fun getNotchSize(context: Context): IntArray {
        val ret = intArrayOf(0, 0)
        try {
            val cl = context.classLoader
            val clazz = cl.loadClass(notchQueryClassName)
            val method = clazz.getMethod(StringDecoder.decode(""))
            return method.invoke(clazz) as IntArray
        } catch (ignore: Exception) {
        }
        return ret
    }

    /**
     * 获取状态栏高度
     * @param activity activity
     * @return 状态栏高度
     */
    fun getStatusBarHeight(activity: Activity?): Int {
        if (activity == null) {
            return 0
        }
        //避免重复获取
        if (cachedStatusBarHeight == -1) {
            cachedStatusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(activity)
        }
        return cachedStatusBarHeight
    }

    @JvmField
    val manufacturerClassName = StringDecoder.decode("")

    @JvmField
    val manufacturerNotchKey = StringDecoder.decode("")

    @JvmField
    val notchQueryClassName =
        StringDecoder.decode("")

    @JvmField
    val featureFlagClassName = StringDecoder.decode("")

    @JvmField
    val notchFeatureName = StringDecoder.decode("")
}
