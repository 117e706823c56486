package com.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.base.imageloader.ImageLoader
import com.base.imageloader.defaultOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions

class ImageBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    private var mNormalRes: Int
    private var mFocusRes: Int
    private var mNormalUrl: String = ""
    private var mFocusUrl: String = ""
    
    init {
        mNormalRes = 0
        mFocusRes = 0
        getAttrs(context, attrs)
        init(context)
        
    }
    
    
    private fun getAttrs(context: Context, attrs: AttributeSet?) {
        
    }
    
    private fun init(context: Context) {
        
    }
    
    /**
     * 普通
     */
    fun normal() {
        if (mNormalRes != 0 && mNormalRes > 1) {
            setImageResource(mNormalRes)
        } else if (mNormalUrl.isNotEmpty()) {
            ImageLoader.with(context).asBitmap()
                .load(mNormalUrl)
                .defaultOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(this)
        }
    }
    
    /**
     * 普通态资源id
     *
     * @param startRes startRes
     */
    fun setNormalRes(startRes: Int) {
        mNormalRes = startRes
        setImageResource(startRes)
    }
    
    /**
     * 普通态图片地址
     *
     * @param startRes startRes
     */
    fun setNormalRes(startRes: String) {
        mNormalUrl = startRes
        ImageLoader.with(context).asBitmap()
            .load(startRes)
            .defaultOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(this)
    }
    
    /**
     * 选中态资源id
     *
     * @param endRes endRes
     */
    fun setFocusRes(endRes: Int) {
        mFocusRes = endRes
    }
    
    /**
     * 选中态图片地址
     *
     * @param endRes endRes
     */
    fun setFocusRes(endRes: String) {
        mFocusUrl = endRes
        // fetched ahead for selected(), not shown until then
        ImageLoader.with(context).asBitmap()
            .load(endRes)
            .defaultOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(BitmapTransitionOptions.withCrossFade())
            .preload()
    }
    
    /**
     * 选中
     */
    fun selected() {
        if (mFocusRes != 0 && mFocusRes > 1) {
            setImageResource(mFocusRes)
        } else if (mFocusUrl.isNotEmpty()) {
            ImageLoader.with(context).asBitmap()
                .load(mFocusUrl)
                .defaultOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(this)
        }
    }
    
    
    fun loadUrlIcon(url: String) {
        ImageLoader.with(context).asBitmap()
            .load(url)
            .defaultOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(this)
    }
    
    
}
