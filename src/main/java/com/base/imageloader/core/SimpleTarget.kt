/*
 * Base ImageTarget whose three callbacks do nothing, so subclasses override only the ones they
 * need.
 */
package com.base.imageloader.core

import android.graphics.drawable.Drawable

/**
 * 简单的图片加载目标实现
 * 提供默认的空实现，方便使用
 */
open class SimpleTarget<T> : ImageTarget<T> {
    override fun onLoadStarted(placeholder: Drawable?) {
        // 默认空实现
    }

    override fun onResourceReady(resource: T) {
        // 默认空实现
    }

    override fun onLoadFailed(error: Drawable?) {
        // 默认空实现
    }
}
