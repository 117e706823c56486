/*
 * Shows a small tip overlay on the current top activity. show waits one second on the main thread,
 * sets the text, attaches this view at wrap-content size to that activity's content frame and
 * makes it visible. It stays until hide removes it. The no-argument show uses a fixed encoded
 * message, and calls made while the view is already visible are ignored.
 */
package com.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.base.R
import com.blankj.utilcode.util.ActivityUtils
import com.common.game.StringDecoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private var contentView: TextView? = null
    private var redPackageView: ImageView? = null
    private val scope = CoroutineScope(Dispatchers.Main)

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        // Inflated without a parent, so the XML root's layout params are not applied before
        // wrapping; the view starts GONE.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_ad_tips,null)
        contentView = view?.findViewById(R.id.tv_content)
        redPackageView = view?.findViewById(R.id.iv_redpackage)
        addView(view)
        visibility = View.GONE
    }

    fun show(){
        show(
            StringDecoder.decode(
                "zNzjl+znjM3tkvzbhu7ilIbqhP3DiebMifreitDeg/OUkubh"
            ))
    }

    fun show(tips: String){
        // Only a view that an earlier show has already made VISIBLE blocks a new show.
        if (visibility == View.VISIBLE) return
        scope.launch {

            delay(1000)

            contentView?.text = tips
            attachToTop()
            visibility = View.VISIBLE
        }
    }

    fun hide() {
        visibility = View.GONE
        if (parent != null && parent is ViewGroup) {
            (parent as ViewGroup).removeView(this)
        }
    }

    private fun attachToTop() {
        val activity = ActivityUtils.getTopActivity()
        // Without a live top activity, nothing is attached, although show still marks the view
        // VISIBLE.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        val contentView = activity.findViewById<View>(android.R.id.content)
        if (contentView is ViewGroup) {
            // Posted to the content frame's queue, so it runs after show sets visibility. Removing
            // any previous parent is required because addView throws if one is still set.
            contentView.post {
                //移除之前父布局
                if (parent != null && parent is ViewGroup) {
                    (parent as ViewGroup).removeView(this)
                }
                //加载新的父布局
                contentView.addView(this,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Draws the tip above the other children of the content frame.
                bringToFront()
            }
        }
    }

}
