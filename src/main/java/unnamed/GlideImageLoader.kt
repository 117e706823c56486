package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.base.imageloader.ImageLoaderManager
import com.base.imageloader.core.ImageConfig
import com.base.imageloader.core.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.common.game.StringDecoder
import jp.wasabeef.glide.transformations.BlurTransformation

class GlideImageLoader : ImageLoader {

    private val tag = GlideImageLoader::class.java.simpleName

    override fun load(activity: Activity, config: ImageConfig) {
        Glide.with(activity).loadWithManager(config)
    }

    override fun load(fragment: Fragment, config: ImageConfig) {
        Glide.with(fragment).loadWithManager(config)
    }

    override fun load(view: View, config: ImageConfig) {
        Glide.with(view).loadWithManager(config)
    }

    override fun load(context: Context, config: ImageConfig) {
        Glide.with(context).loadWithManager(config)
    }

    override fun load(any: Any?, config: ImageConfig) {
        val imageView = config.targetView ?: throw RuntimeException(StringDecoder.decode(""))
        val requestManager: RequestManager = getRequestManager(any) ?: return
        val defaultConfig = ImageLoaderManager.getDefaultConfig()
        val placeholderRes = if (config.placeholderRes != 0) config.placeholderRes else defaultConfig?.placeholderRes ?: 0
        val errorRes = if (config.errorRes != 0) config.errorRes else defaultConfig?.errorRes ?: 0
        var bmRequestBuilder: RequestBuilder<Bitmap> = requestManager
            .asBitmap()
            .load(getModel(config))
            .skipMemoryCache(config.skipMemoryCache)
        if (placeholderRes > 0) bmRequestBuilder = bmRequestBuilder.placeholder(placeholderRes)
        if (errorRes > 0) bmRequestBuilder = bmRequestBuilder.error(errorRes)
        if (config.overrideWidth > 0 && config.overrideHeight > 0) bmRequestBuilder = bmRequestBuilder.override(config.overrideWidth, config.overrideHeight)

        when (config.scaleType) {
            ImageView.ScaleType.CENTER_CROP -> applyTransformation(bmRequestBuilder, CenterCrop(), config)
            ImageView.ScaleType.CENTER_INSIDE -> applyTransformation(bmRequestBuilder, CenterInside(), config)
            ImageView.ScaleType.FIT_CENTER -> applyTransformation(bmRequestBuilder, FitCenter(), config)
            else -> {
            }
        }

        when (config.bitmapTarget) {
            null -> bmRequestBuilder.into(config.targetView)
            else -> bmRequestBuilder.into(object : ImageViewTarget<Bitmap>(imageView) {
                override fun setResource(resource: Bitmap?) {

                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    super.onResourceReady(resource, transition)
                    config.bitmapTarget?.onResourceReady(resource)
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    config.bitmapTarget?.onLoadStarted(placeholder)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    config.bitmapTarget?.onLoadFailed(errorDrawable)
                }
            })
        }
    }

    override fun loadBitmap(any: Any?, config: ImageConfig) {
        val requestManager: RequestManager = getRequestManager(any) ?: return
        val builder: RequestBuilder<Bitmap> = requestManager.asBitmap().load(getModel(config))
        var width = Target.SIZE_ORIGINAL
        var height = Target.SIZE_ORIGINAL
        if (config.overrideWidth > 0 && config.overrideHeight > 0) {
            width = config.overrideWidth
            height = config.overrideHeight
        }
        builder.into(object : SimpleTarget<Bitmap>(width, height) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                config.bitmapTarget?.onResourceReady(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                config.bitmapTarget?.onLoadFailed(errorDrawable)
            }
        })
    }

    override fun clearMemory(context: Context) {
        //清理所有的内存缓存
        Glide.get(context).clearMemory()
    }

    override fun trimMemory(context: Context, level: Int) {
        //根据内存调整等级做对应的内存清理
        Glide.get(context).trimMemory(level)
    }

    private fun getRequestManager(any: Any?): RequestManager? {
        return when (any) {
            is Context -> Glide.with(any)
            is Activity -> Glide.with(any)
            is FragmentActivity -> Glide.with(any)
            is Fragment -> Glide.with(any)
            is View -> Glide.with(any)
            else -> throw RuntimeException(any.toString() + StringDecoder.decode(""))
        }
    }

    private fun RequestManager.loadWithManager(config: ImageConfig) {
        if (config.targetView == null) throw RuntimeException(StringDecoder.decode(""))
        val defaultConfig = ImageLoaderManager.getDefaultConfig()
        val placeholderRes = if (config.placeholderRes != 0) config.placeholderRes else defaultConfig?.placeholderRes ?: 0
        val errorRes = if (config.errorRes != 0) config.errorRes else defaultConfig?.errorRes ?: 0
        var drawableRequestBuilder: RequestBuilder<Drawable> = load(getModel(config))
            .skipMemoryCache(config.skipMemoryCache)
        if (placeholderRes > 0) drawableRequestBuilder = drawableRequestBuilder.placeholder(placeholderRes)
        if (errorRes > 0) drawableRequestBuilder = drawableRequestBuilder.error(errorRes)
        if (config.overrideWidth > 0 && config.overrideHeight > 0) drawableRequestBuilder = drawableRequestBuilder.override(config.overrideWidth, config.overrideHeight)
        drawableRequestBuilder.transition(
            DrawableTransitionOptions.with(
                DrawableCrossFadeFactory
                    .Builder(300)
                    .setCrossFadeEnabled(true)
                    .build())
        )
        when (config.scaleType) {
            ImageView.ScaleType.CENTER_CROP -> applyTransformation(drawableRequestBuilder, CenterCrop(), config)
            ImageView.ScaleType.CENTER_INSIDE -> applyTransformation(drawableRequestBuilder, CenterInside(), config)
            ImageView.ScaleType.FIT_CENTER -> applyTransformation(drawableRequestBuilder, FitCenter(), config)
            else -> {
            }
        }
        intoTarget(drawableRequestBuilder, config)
    }

    private fun intoTarget(drawableRequestBuilder: RequestBuilder<Drawable>, config: ImageConfig) {
        val imageView = config.targetView ?: return
        when (config.drawableTarget) {
            null -> drawableRequestBuilder.into(config.targetView)
            else -> drawableRequestBuilder.into(object : ImageViewTarget<Drawable>(imageView) {
                override fun setResource(resource: Drawable?) {

                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    super.onResourceReady(resource, transition)
                    config.drawableTarget?.onResourceReady(resource)
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    config.drawableTarget?.onLoadStarted(placeholder)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    config.drawableTarget?.onLoadFailed(errorDrawable)
                }
            })
        }
    }

    private fun <T> applyTransformation(requestBuilder: RequestBuilder<T>, scaleTransformation: BitmapTransformation, config: ImageConfig) {
        when {
            config.rounded -> {
                when {
                    config.blur -> requestBuilder.transform(scaleTransformation,
                        RoundedCorners(config.roundRadius),
                        BlurTransformation(config.blurRadius))
                    else -> requestBuilder.transform(scaleTransformation,
                        RoundedCorners(config.roundRadius))
                }
            }
            config.overlay -> {
                requestBuilder.transform(scaleTransformation,
                    with(config.model) {
                        GlideRotateRoundTransformation(rotateDegrees, radius, cornerType)
                    }
                )
            }
            config.blur -> {
                requestBuilder.transform(scaleTransformation, BlurTransformation(config.blurRadius))
            }
            config.circleCrop -> {
                requestBuilder.transform(scaleTransformation,
                    CircleCrop())
            }
            else -> {
                requestBuilder.transform(scaleTransformation)
            }
        }
    }

    /**
     * 获取加载图片需要的模型
     * url 不包含指定内容时，在其前拼接默认配置（为空时取当前配置）的 url
     *
     * @param config 配置类
     * @return 返回加载的模型
     */
    private fun getModel(config: ImageConfig): Any? {
        val source = config.source
        var model: Any? = null
        when {
            source.url != null -> model = when {
                !source.url.contains(StringDecoder.decode("")) && !source.url.contains(StringDecoder.decode("")) -> {
                    val defaultConfig = ImageLoaderManager.getDefaultConfig()
                    val defaultUrl = defaultConfig?.baseUrl
                    if (!TextUtils.isEmpty(defaultUrl)) defaultUrl + source.url
                    else config.baseUrl + source.url
                }
                else -> source.url
            }
            source.uri != null -> model = source.uri
            source.file != null -> model = source.file
            source.resourceId != 0 -> model = source.resourceId
            source.localPath != null -> model = source.localPath
        }
        if (ImageLoaderManager.isEnabled()) Log.i(tag, model.toString())
        return model
    }
}
