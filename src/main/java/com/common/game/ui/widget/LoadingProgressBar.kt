/*
 * Shows a timed loading bar that fills from an initial 5 to 100 over eight seconds while a tips
 * image plays its frame animation. start runs the animation, if the image's drawable is one, and
 * starts the countdown timer, whose ticks write the elapsed share into the bar. stop hides the
 * view and halts both.
 */
package com.common.game.ui.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.common.game.R

class LoadingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var mProgressBar: ProgressBar? = null

    private var ivLoadingTips: ImageView? = null

    private var mAnimationDrawable: AnimationDrawable? = null

    /**
     * 加载进度条总时长（毫秒）
     */
    private val MILLIS_IN_FUTURE: Long = 8000

    /**
     * 100毫秒刷新一次
     */
    private val COUNT_DOWN_INTERVAL: Long = 100

    init {
        init()
    }

    private fun init() {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_loading_progress, this, true)
        mProgressBar = findViewById(R.id.pb_progress)
        ivLoadingTips = findViewById(R.id.iv_loading_tips)
        // Initial fill shown before start; the first tick overwrites it.
        mProgressBar?.progress = 5
    }

    fun start() {
        val backgroundDrawable = ivLoadingTips?.drawable
        if (backgroundDrawable is AnimationDrawable) {
            mAnimationDrawable = backgroundDrawable
            mAnimationDrawable?.start()
        }
        mCountDownTimer.start()
    }

    fun stop() {
        visibility = GONE
        mAnimationDrawable?.stop()
        mCountDownTimer.cancel()
    }

    /**
     * 倒计时
     * 每 COUNT_DOWN_INTERVAL 滴答一次
     */
    private val mCountDownTimer = object : CountDownTimer(
        MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL
    ) {
        override fun onTick(millisUntilFinished: Long) {
            // Progress is the elapsed percentage: with 6000 ms left, 100 - 6000 / 8000 * 100 = 25.
            val progressRate =
                (100 - millisUntilFinished / MILLIS_IN_FUTURE.toFloat() * 100.0).toInt()
            mProgressBar?.progress = progressRate
        }

        // Sets the full value directly, since the tick formula only reaches 100 when no time
        // remains.
        override fun onFinish() {
            mProgressBar?.progress = 100
        }
    }
}
