/*
 * Holds every setting for one image request. Callers set values through the nested Builder's
 * chained calls, and build() passes the builder to the constructor, whose init block copies each
 * field across. Several fields stay var, so they can be changed on the built config. blur,
 * blurRadius and circleCrop have no builder counterpart and can only be set that way. The
 * companion holds the numeric option constants and the encoded default base URL.
 */
package com.base.imageloader.core

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.base.imageloader.core.model.ImageModel

/**
 * 图片加载的属性集合
 */

class ImageConfig(builder:Builder) {

    // 基础地址
    val baseUrl: String
    val options: ImageOptions



    // 图片控件 ImageView
    val targetView: ImageView?
    // 占位符 ResId
    val placeholderRes: Int
    // 错误占位符 ResId
    val errorRes: Int

    // 是否使用CrossFade
    val crossFade: Boolean
    // 图片宽
    val overrideWidth: Int
    // 图片高
    val overrideHeight: Int
    // 缩放类型
    var scaleType: ImageView.ScaleType
    // 是否居中裁剪
    var centerCrop: Boolean = false
    // 缩略图
    var useThumbnail: Boolean = false
    var thumbnailSize: Int = 0
    // 跳过内存缓存和内存缓存大小
    var skipMemoryCache: Boolean = false
    /**
     * Set only together with skipMemoryCache through skipMemory, which also keeps the size when
     * skip is false.
     */
    var memoryCacheSize: Int = 0

    /**
     * Never null: it holds the builder's fresh ImageModel unless model() supplied one, and
     * hasModel says which.
     */
    var model: ImageModel
    var hasModel: Boolean = false
    /**
     * The annotation is a member-less runtime marker, so any Int is accepted; the builder default
     * is 0.
     */
    @DiskCacheStrategy
    var diskCacheStrategy: Int = 0
    // 优先级
    @Priority
    var priority: Int = 0
    // Bitmap 加载目标
    var bitmapTarget: ImageTarget<in Bitmap>? = null


    /**
     * Unlike bitmapTarget, its builder setter takes null, so a drawable target set earlier can be
     * cleared.
     */
    var drawableTarget: ImageTarget<in Drawable>? = null

    // 图片来源
    val source: ImageSource
    // 圆角及其半径
    val rounded: Boolean
    val roundRadius: Int
    // 按 model 旋转并圆角（圆角半径在 model 中）
    val overlay: Boolean
    // 模糊、模糊半径、圆形裁剪：构建后设置
    var blur: Boolean = false
    /**
     * With no builder field, these always start as false, 0 and false on a new config.
     */
    var blurRadius: Int = 0
    var circleCrop: Boolean = false

    /**
     * Object fields such as options, model and source are assigned by reference, not copied. So
     * later changes to the builder's model, for example through roundCorners, also show in configs
     * already built.
     */
    init {
        this.baseUrl = builder.baseUrl
        this.options = builder.options
        this.targetView = builder.targetView
        this.placeholderRes = builder.placeholderRes
        this.errorRes = builder.errorRes
        this.crossFade = builder.crossFade
        this.overrideWidth = builder.overrideWidth
        this.overrideHeight = builder.overrideHeight
        this.scaleType = builder.scaleType
        this.centerCrop = builder.centerCrop
        this.useThumbnail = builder.useThumbnail
        this.skipMemoryCache = builder.skipMemoryCache
        this.thumbnailSize = builder.thumbnailSize
        this.hasModel = builder.hasModel
        this.model = builder.model
        this.memoryCacheSize = builder.memoryCacheSize
        this.diskCacheStrategy = builder.diskCacheStrategy
        this.priority = builder.priority
        this.bitmapTarget = builder.bitmapTarget
        this.drawableTarget = builder.drawableTarget
        this.source = builder.source
        this.rounded = builder.rounded
        this.roundRadius = builder.roundRadius
        this.overlay = builder.overlay
    }





    @Retention(AnnotationRetention.RUNTIME)
    annotation class DiskCacheStrategy

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Priority


    /**
     * 生成建造者
     */
    class Builder {

        /**
         * Starts as the encoded default, and baseUrl(null) restores it, so this is never null.
         */
        var baseUrl: String = DEFAULT_BASE_URL
        var options = ImageOptions()

        var targetView: ImageView? = null
        var placeholderRes: Int = 0
        var errorRes: Int = 0

        var crossFade: Boolean = false
        var overrideWidth: Int = 0
        var overrideHeight: Int = 0
        var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
        var centerCrop: Boolean = false
        var useThumbnail: Boolean = false
        var thumbnailSize: Int = 0
        var skipMemoryCache: Boolean = false
        var memoryCacheSize: Int = 0

        var model = ImageModel()
        var hasModel: Boolean = false
        @DiskCacheStrategy
        var diskCacheStrategy: Int = 0
        @Priority
        var priority: Int = 0
        var bitmapTarget: ImageTarget<in Bitmap>? = null
        var drawableTarget: ImageTarget<in Drawable>? = null
        var source = ImageSource()
        var rounded: Boolean = false
        var roundRadius: Int = 0
        var overlay: Boolean = false

        fun source(source: ImageSource): Builder {
            this.source = source
            return this
        }

        fun rounded(rounded: Boolean, radius: Int): Builder {
            this.rounded = rounded
            this.roundRadius = radius
            return this
        }

        /**
         * Rounds through the model (rotation and corners together); the radius goes into it.
         */
        fun roundCorners(roundCorners: Boolean, radius: Int): Builder {
            // Unlike rounded(), the radius goes into the current model, not into roundRadius.
            // Calling model() afterwards replaces that model and loses the radius. Calling model()
            // first keeps the radius in the caller's model.
            this.overlay = roundCorners
            this.model.radius = radius
            return this
        }

        fun baseUrl(baseUrl: String?): Builder {
            this.baseUrl = baseUrl ?: DEFAULT_BASE_URL
            return this
        }

        fun options(options: ImageOptions): Builder {
            this.options = options
            return this
        }

        fun targetView(targetView: ImageView): Builder {
            this.targetView = targetView
            return this
        }

        fun placeholderRes(placeholderRes: Int): Builder {
            this.placeholderRes = placeholderRes
            return this
        }

        fun errorRes(errorRes: Int): Builder {
            this.errorRes = errorRes
            return this
        }

        fun crossFade(crossFade: Boolean): Builder {
            this.crossFade = crossFade
            return this
        }

        fun overrideWidth(width: Int): Builder {
            this.overrideWidth = width
            return this
        }

        fun overrideHeight(height: Int): Builder {
            this.overrideHeight = height
            return this
        }

        fun scaleType(scaleType: ImageView.ScaleType): Builder {
            this.scaleType = scaleType
            return this
        }

        fun centerCrop(centerCrop: Boolean): Builder {
            this.centerCrop = centerCrop
            return this
        }

        fun thumbnail(thumbnail: Boolean, size: Int): Builder {
            this.useThumbnail = thumbnail
            this.thumbnailSize = size
            return this
        }

        fun skipMemory(skip: Boolean, size: Int): Builder {
            this.skipMemoryCache = skip
            this.memoryCacheSize = size
            return this
        }

        fun model(model: ImageModel): Builder {
            this.hasModel = true
            this.model = model
            return this
        }

        fun diskCacheStrategy(@DiskCacheStrategy diskCacheStrategy: Int): Builder {
            this.diskCacheStrategy = diskCacheStrategy
            return this
        }

        fun priority(@Priority priority: Int): Builder {
            this.priority = priority
            return this
        }

        fun bitmapTarget(target: ImageTarget<in Bitmap>): Builder {
            this.bitmapTarget = target
            return this
        }

        fun drawableTarget(target: ImageTarget<in Drawable>?): Builder {
            this.drawableTarget = target
            return this
        }

        /**
         * Each call returns a new ImageConfig, but all of them share this builder's options, model
         * and source objects.
         */
        fun build(): ImageConfig {
            return ImageConfig(this)
        }
    }

    /**
     * The A series runs 1 to 5 (OPTION_5 has no suffix) and the B series 1 to 4, so a number alone
     * does not tell which series it came from.
     */
    companion object {

        const val OPTION_1A = 1
        const val OPTION_2A = 2
        const val OPTION_3A = 3
        const val OPTION_4A = 4
        const val OPTION_5 = 5

        const val OPTION_1B = 1
        const val OPTION_2B = 2
        const val OPTION_3B = 3
        const val OPTION_4B = 4

        /**
         * Decoded once when the companion is initialised; the builder starts from it and
         * baseUrl(null) falls back to it.
         */
        private val DEFAULT_BASE_URL: String = com.common.game.StringDecoder.decode("TA8VAANWRkwSDkQCGWQAGFJVDgMDQQoNTAcBCgAzDBhKVQAcGRUcDQIHRwwBJEs=")
    }

}
