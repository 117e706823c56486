/*
 * Keeps one process-wide image loader and default ImageConfig, and forwards each load call to that
 * loader. The target can be an activity, context, fragment, view or bare model. If setLoader was
 * never called, a GlideImageLoader is created on first use. Two bitmap helpers skip the loader and
 * call Glide directly, blocking until the bitmap arrives. withBaseUrl uses the stored config to
 * prefix relative paths. Setters return the object itself so setup calls can be chained.
 */
package com.base.imageloader

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.base.imageloader.core.ImageConfig
import com.base.imageloader.core.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.concurrent.ExecutionException
import unnamed.GlideImageLoader

object ImageLoaderManager {

    /**
     * Only stored for isEnabled; the load methods below run whatever its value.
     */
    private var enabled = false

    fun setEnabled(enable: Boolean): ImageLoaderManager {
        enabled = enable
        return this
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    private var config: ImageConfig? = null
    fun setConfig(config: ImageConfig): ImageLoaderManager {
        this.config = config
        return this
    }

    fun getDefaultConfig(): ImageConfig? {
        return config
    }

    /**
     * False when no config is set, because config?.baseUrl gives null and isEmpty treats null as
     * empty; also false for an empty baseUrl.
     */
    val hasBaseUrl: Boolean
        get() = !TextUtils.isEmpty(config?.baseUrl)

    private var loader: ImageLoader? = null
    fun setLoader(loader: ImageLoader): ImageLoaderManager {
        this.loader = loader
        return this
    }

    /**
     * Every load overload calls ensureLoader first, so the safe call always finds a loader; a
     * later setLoader replaces it for the calls that follow.
     */
    fun load(activity: Activity, config: ImageConfig) {
        ensureLoader()
        loader?.load(activity, config)
    }

    fun load(context: Context, config: ImageConfig) {
        ensureLoader()
        loader?.load(context, config)
    }

    fun load(fragment: Fragment, config: ImageConfig) {
        ensureLoader()
        loader?.load(fragment, config)
    }

    fun load(view: View, config: ImageConfig) {
        ensureLoader()
        loader?.load(view, config)
    }

    fun load(model: Any?, config: ImageConfig) {
        ensureLoader()
        loader?.load(model, config)
    }

    /**
     * Blocks the calling thread until Glide finishes, so call it off the main thread. sized is
     * used as both width and height, so 200 asks for a 200x200 bitmap. A null model returns null
     * without starting a request; a failed load or an interrupt surfaces as one of the declared
     * exceptions.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadBitmapSync(context: Context, model: Any?, sized: Int, errorRes: Int): Bitmap? {
        if (model == null) {
            return null
        }

        val bitmapRequestBuilder = Glide.with(context)
            .asBitmap()
            .load(model)
            .apply(RequestOptions().error(errorRes))
        val submit = bitmapRequestBuilder.submit(sized, sized)
        return submit.get()
    }

    /**
     * Unlike loadBitmapSync, any exception is caught and turned into null. submit() without
     * arguments uses the override size, and dontTransform and dontAnimate leave out
     * transformations and animations.
     */
    fun loadBitmapSized(context: Context, width: Int, height: Int, model: Any?): Bitmap? {
        try {
            val bitmapRequestBuilder = Glide.with(context)
                .asBitmap()
                .dontAnimate()
                .dontTransform()
                .override(width, height)
                .load(model)

            val submit = bitmapRequestBuilder.submit()
            return submit.get()

        } catch (e: Exception) {
            return null
        }


    }

    /**
     * 预加载
     */
    fun preload(model: Any?, config: ImageConfig) {
        // Uses the same lazily created loader as load, but goes through its loadBitmap path.
        ensureLoader()
        loader?.loadBitmap(model, config)
    }

    private fun ensureLoader() {
        if (loader == null) {
            loader = GlideImageLoader()
        }
    }

    /**
     * Cancels the Glide request bound to this view and frees its resources; does nothing when the
     * view has no context.
     */
    fun clear(view: ImageView) {

        if (view.context == null) {
            return
        }
        Glide.with(view.context).clear(view)
    }

    /**
     * 作用: 添加默认域名
     * 说明: 不以指定前缀开头时，在前面拼接默认配置中的 baseUrl
     */
    fun withBaseUrl(pattern: String?): String? {
        if (pattern != null) {
            // Example: with baseUrl B, "img/a.png" matches neither encoded prefix and becomes B +
            // "img/a.png", with no separator added. A pattern starting with either prefix comes
            // back unchanged. So does any pattern when no config or an empty baseUrl is set. A
            // null pattern returns null.
            return if (!pattern.startsWith(com.common.game.StringDecoder.decode("TA8VAEpDRg==")) && !pattern.startsWith(com.common.game.StringDecoder.decode("TA8VAANWRkw=")) && !TextUtils.isEmpty(getDefaultConfig()?.baseUrl)) getDefaultConfig()?.baseUrl + pattern else pattern
        }
        return pattern
    }


}
