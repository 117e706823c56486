/*
 * Shows a tip banner over whichever activity is on top. show stores the text, waits one second on
 * the main thread, then moves this view into that activity's content frame at full size and makes
 * it visible. The no-argument show passes a fixed encoded message through StringDecoder. The
 * Spanned overload removes itself two seconds after appearing, while the String overloads stay
 * until hide is called.
 */
package com.base.widget

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.base.R
import com.blankj.utilcode.util.ActivityUtils
import com.common.game.StringDecoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdBigTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private var contentView: TextView? = null
    /**
     * Main-dispatcher scope, so the coroutines started by show change text and visibility on the
     * UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        // Inflated with no parent, so the XML root's layout params are dropped; the result is
        // wrapped in this FrameLayout, which starts GONE.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_ad_bigtips, null)
        contentView = view?.findViewById(R.id.tv_content)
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
        // Repeated calls return here only once an earlier show has made the view VISIBLE.
        if (visibility == View.VISIBLE) return
        scope.launch {

            delay(1000)

            contentView?.text = tips
            attachToTop()
            visibility = View.VISIBLE
        }
    }
   fun show(spanned: Spanned) {
       if (visibility == View.VISIBLE) return
       scope.launch {
           delay(1000)

           contentView?.text = spanned
           attachToTop()
           visibility = View.VISIBLE
          // With the first delay, a Spanned tip disappears about three seconds after show is
          // called.
          delay(2000)
           hide()
       }
   }
    fun hide() {
        visibility = View.GONE
        // Detaching lets a later attachToTop add this view to another activity's content frame.
        if (parent != null && parent is ViewGroup) {
            (parent as ViewGroup).removeView(this)
        }
    }

    private fun attachToTop() {
        val activity = ActivityUtils.getTopActivity()
        // If there is no top activity or it is finishing or destroyed, nothing is attached, yet the
        // caller still sets the view VISIBLE while it has no parent.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        val contentView = activity.findViewById<View>(android.R.id.content)
        if (contentView is ViewGroup) {
            // The add is posted, so it runs after the caller has already set VISIBLE. The old
            // parent is removed first because addView throws when the child still has one.
            contentView.post {
                //移除之前父布局
                if (parent != null && parent is ViewGroup) {
                    (parent as ViewGroup).removeView(this)
                }
                //加载新的父布局
                contentView.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                bringToFront()
            }
        }
    }

}
