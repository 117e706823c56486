package com.base.imageloader

import android.app.ActivityManager
import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

/**
 * 配置Glide缓存等
 */
@com.base.imageloader.GlideModule
class GlideModule : AppGlideModule() {

    /**
     * Sets default request options and the memory cache size; these apply to every request not
     * overriding them.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val requestOptions = RequestOptions()
        val activityManager = context.getSystemService(com.common.game.StringDecoder.decode("RRgVGQYFHRo=")) as ActivityManager
        // 低内存设备使用 RGB_565 以减少内存占用
        if (activityManager.isLowRamDevice) {
            requestOptions.format(DecodeFormat.PREFER_RGB_565)
        } else {
            requestOptions.format(DecodeFormat.PREFER_ARGB_8888)
        }
        // Hardware bitmaps cannot be read back or drawn on a software canvas, so every default
        // decode stays in ordinary heap memory.
        requestOptions.disallowHardwareConfig()
        builder.setDefaultRequestOptions(requestOptions)

        //最大内存大小
        val memorySizeCalculator = MemorySizeCalculator.Builder(context)
            .setMemoryCacheScreens(2f)
            .build()
        //设置内存缓存大小
        builder.setMemoryCache(
            LruResourceCache(memorySizeCalculator.memoryCacheSize.toLong())
        )
    }

    /**
     * Returning false skips scanning the manifest for legacy module entries, so only this
     * annotated module is applied.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
