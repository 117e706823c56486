package com.base.imageloader.core

import android.graphics.drawable.Drawable

/**
 * 图片加载目标接口
 * 用于处理图片加载过程中的不同状态
 */
interface ImageTarget<T> {
    /**
     * 当图片开始加载时调用
     * @param placeholder 占位图
     */
    fun onLoadStarted(placeholder: Drawable?)
    
    /**
     * 当图片加载成功时调用
     * @param resource 加载到的资源对象
     */
    fun onResourceReady(resource: T)
    
    /**
     * 当图片加载失败时调用
     * @param error 加载失败时显示的图
     */
    fun onLoadFailed(error: Drawable?)
}
