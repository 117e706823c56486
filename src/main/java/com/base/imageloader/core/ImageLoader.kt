package com.base.imageloader.core

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

/**
 * 图片加载接口，统一封装图片加载逻辑
 */
interface ImageLoader {
    /**
     * 通过Context加载图片
     */
    fun load(context: Context, config: ImageConfig)

    /**
     * 通过Activity加载图片
     */
    fun load(activity: Activity, config: ImageConfig)

    /**
     * 通过Fragment加载图片
     */
    fun load(fragment: Fragment, config: ImageConfig)

    /**
     * 通过View加载图片
     */
    fun load(view: View, config: ImageConfig)

    /**
     * 通过任意对象加载图片
     */
    fun load(model: Any?, config: ImageConfig)

    /**
     * 加载为 Bitmap，交给 config 的 bitmapTarget
     */
    fun loadBitmap(model: Any?, config: ImageConfig)

    /**
     * 清理内存缓存
     */
    fun clearMemory(context: Context)

    /**
     * 按内存等级清理
     */
    fun trimMemory(context: Context, level: Int)
}
