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
    fun load(model: Any, config: ImageConfig)

    /**
     * 通过任意对象显示图片
     */
    fun display(model: Any, config: ImageConfig)

    /**
     * 通过Context执行加载操作
     */
    fun load(context: Context)

    /**
     * 通过Context和资源ID执行加载操作
     */
    fun load(context: Context, resourceId: Int)
}
