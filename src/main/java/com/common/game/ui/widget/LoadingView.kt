package com.common.game.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

/**
 * LoadingDialog's spinner: its background turns round while the animation runs.
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The pivot is at half the view's own width and height, so it turns in place.
     */
    private val turn = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        // One full turn a second at a steady speed, repeated until stopAnimation.
        duration = 1000
        repeatCount = Animation.INFINITE
        interpolator = LinearInterpolator()
    }

    fun startAnimation() = startAnimation(turn)

    /**
     * Clearing the animation leaves the view at its unrotated angle.
     */
    fun stopAnimation() = clearAnimation()
}
