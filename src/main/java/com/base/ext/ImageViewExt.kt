/*
 * ImageView extensions that turn parameter sets into an ImageConfig via ImageConfig.Builder and
 * hand it to ImageLoaderManager. The loadImage overloads differ in which builder options they set
 * and in their placeholder defaults, and they share dispatchLoad, which picks the loader overload
 * from the type of the optional context. loadFitted instead preloads a bitmap and, when it
 * arrives, resizes the view's layout params to the bitmap's aspect ratio before showing it.
 */
package com.base.ext

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.base.R
import com.base.imageloader.ImageLoaderManager
import com.base.imageloader.core.ImageConfig
import com.base.imageloader.core.ImageSource
import com.base.imageloader.core.ImageTarget
import com.base.imageloader.core.SimpleTarget
import com.base.imageloader.core.model.ImageModel

/**
 * 设置圆角图
 * 默认bg_default_placeholder_round
 */
fun ImageView.loadImage(source: ImageSource,
                        context: Any? = null,
                        radius: Int,
                        width: Int = 0,
                        height: Int = 0,
                        @DrawableRes placeholder: Int = R.drawable.bg_default_placeholder_round,
                        @DrawableRes error: Int = R.drawable.bg_default_placeholder_round,
                        scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
                        isRoundCornered: Boolean = false,
                        cornerRadius: Int = 25) {
    // rounded is passed true with radius on every call, independently of the isRoundCornered and
    // cornerRadius pair given to roundCorners.
    dispatchLoad(this, context, ImageConfig.Builder()
        .targetView(this)
        .source(source)
        .rounded(true, radius)
        .placeholderRes(placeholder)
        .roundCorners(isRoundCornered, cornerRadius)
        .errorRes(error)
        .overrideWidth(width)
        .overrideHeight(height)
        .scaleType(scaleType)
        .build())
}

/**
 * 设置图片
 * 默认bg_default_placeholder
 */
fun ImageView.loadImage(source: ImageSource,
                        context: Any? = null,
                        width: Int = 0,
                        height: Int = 0,
                        @DrawableRes placeholder: Int = R.drawable.bg_default_placeholder,
                        @DrawableRes error: Int = R.drawable.bg_default_placeholder) {
    // Unlike the other overloads this one enables crossFade and sets no scaleType, leaving that
    // option to whatever the builder holds.
    dispatchLoad(this, context, ImageConfig.Builder()
        .targetView(this)
        .crossFade(true)
        .placeholderRes(placeholder)
        .errorRes(error)
        .source(source)
        .overrideWidth(width)
        .overrideHeight(height)
        .build())
}

/**
 * 设置图片，可设置圆角、回调及优先级
 */
fun ImageView.loadImage(source: ImageSource,
                        context: Any? = null,
                        width: Int = 0,
                        height: Int = 0,
                        scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
                        callback: ImageTarget<in Drawable>? = null,
                        @DrawableRes placeholder: Int = 0,
                        @DrawableRes error: Int = 0,
                        @ImageConfig.Priority priority: Int = 3,
                        isRoundCornered: Boolean = false,
                        cornerRadius: Int = 25) {
    // Placeholder and error ids default to 0 and are passed on as-is; a non-null callback is
    // attached as a Drawable target alongside the view target, and priority defaults to 3.
    dispatchLoad(this, context, ImageConfig.Builder()
        .targetView(this)
        .source(source)
        .overrideWidth(width)
        .overrideHeight(height)
        .scaleType(scaleType)
        .placeholderRes(placeholder)
        .roundCorners(isRoundCornered, cornerRadius)
        .errorRes(error)
        .drawableTarget(callback)
        .priority(priority)
        .build())
}

/**
 * 设置图片
 */
fun ImageView.loadImage(source: ImageSource,
                        context: Any? = null,
                        model: ImageModel,
                        width: Int = 0,
                        height: Int = 0,
                        @DrawableRes placeholder: Int = 0,
                        @DrawableRes error: Int = 0,
                        scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP) {
    // Adds model next to source; no rounding, cross-fade or callback is set here.
    dispatchLoad(this, context, ImageConfig.Builder()
        .targetView(this)
        .source(source)
        .model(model)
        .errorRes(error)
        .placeholderRes(placeholder)
        .overrideWidth(width)
        .overrideHeight(height)
        .scaleType(scaleType)
        .build())
}

/**
 * 自适应view大小加载图片
 * 如果传递宽，则会自动通过比例计算高，
 * 否则如果传递高，则通过比例计算宽，
 * 都未传递时按图片原尺寸设置
 */
inline fun ImageView.loadFitted(source: ImageSource,
                                context: Any? = null,
                                fixedHeight: Int = 0,
                                fixedWidth: Int = 0
) {
    // Loads through preload with the view as context when none is given; no target is set, so the
    // bitmap reaches the view only through the callback below.
    ImageLoaderManager.preload(context ?: this, ImageConfig.Builder()
        .source(source)
        .bitmapTarget(object : SimpleTarget<Bitmap>() {
            // Only the success callback is overridden, so nothing here reacts to a failed load.
            override fun onResourceReady(resource: Bitmap) {
                val bitmapWidth: Int = resource.width
                val bitmapHeight: Int = resource.height

                // 获取view的布局参数
                val layoutParams: ViewGroup.LayoutParams? = this@loadFitted.layoutParams

                // Width wins when both sizes are given. Example: a 400x300 bitmap with fixedWidth
                // 200 gives height 300*200/400 = 150; with fixedHeight 150 instead, width becomes
                // 400*150/300 = 200. Division truncates, and the bitmap-size checks keep the
                // divisor non-zero.
                if (fixedWidth > 0 && bitmapWidth > 0 && bitmapHeight > 0) {
                    // 根据固定的宽度和图片的宽高比，计算新的高度
                    val newHeight: Int = bitmapHeight * fixedWidth / bitmapWidth

                    // 设置ImageView的宽度和高度
                    layoutParams?.width = fixedWidth
                    layoutParams?.height = newHeight
                    // Reassigning layoutParams makes the view request a new layout, which mutating
                    // the object alone does not; with no layout params the resize is skipped but
                    // the bitmap is still set.
                    layoutParams?.let { this@loadFitted.layoutParams = it }
                } else if (fixedHeight > 0 && bitmapWidth > 0 && bitmapHeight > 0) {
                    // 根据固定的高度和图片的宽高比，计算新的宽度
                    val newWidth: Int = bitmapWidth * fixedHeight / bitmapHeight

                    // 设置ImageView的宽度和高度
                    layoutParams?.height = fixedHeight
                    layoutParams?.width = newWidth
                    layoutParams?.let { this@loadFitted.layoutParams = it }
                } else if (bitmapWidth > 0 && bitmapHeight > 0) {
                    // 按原尺寸加载
                    // 设置ImageView的宽度和高度
                    layoutParams?.height = bitmapHeight
                    // View dimensions become the bitmap's pixel size, with no density scaling.
                    layoutParams?.width = bitmapWidth
                    layoutParams?.let { this@loadFitted.layoutParams = it }
                }
                // Runs in every branch, including when a zero bitmap dimension skips all resizing.
                this@loadFitted.setImageBitmap(resource)
            }
        })
        .build()
    )
}

private fun dispatchLoad(view: ImageView, context: Any?, config: ImageConfig) {
    // Activity is tested before the broader Context because an Activity is also a Context; a null
    // or unrecognized context falls back to loading against the view.
    when (context) {
        null -> ImageLoaderManager.load(view, config)
        is Activity -> ImageLoaderManager.load(context, config)
        is Fragment -> ImageLoaderManager.load(context, config)
        is Context -> ImageLoaderManager.load(context, config)
        else -> ImageLoaderManager.load(view, config)
    }
}

inline fun ImageView.clearImage() = ImageLoaderManager.clear(this)
