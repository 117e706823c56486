package com.base.imageloader

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/**
 * Glide's generated API of [GlideModule] (glideName "ImageLoader"), written by hand because no
 * annotation processor runs in this build.
 */
object ImageLoader {
    /**
     * JvmStatic so Java callers can write ImageLoader.with(context), as with a generated Glide
     * API.
     */
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)
}

/**
 * The option of the module's @GlideExtension, which is not in the tree: the request keeps its options.
 */
fun <T> RequestBuilder<T>.defaultOptions(): RequestBuilder<T> = this
