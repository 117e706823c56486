/*
 * Shows a stepped progress bar with an end icon that tracks the bar's fill. Each constructor
 * inflates the layout and looks up the bar and the icon. Each updateProgress call then adds 20 to
 * a shared counter and shifts the icon by its end margin. Once the counter reaches the 80 limit,
 * or completion is requested, the call fills the bar and re-anchors both views.
 */
package com.common.game.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.base.util.ScreenUtils
import com.common.game.R

class GameProgressBar : RelativeLayout {

    private var progressBar: ProgressBar? = null


    private var ivProgressEnd: ImageView? = null

    /**
     * Step counter kept across calls; it only grows, and it is set to 100 once the bar completes.
     */
    private var currentProgress = 0

    /**
     * Upper bound for stepwise progress before jumping to completion
     */
    private val maxProgress = 80

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_game_progress, this, true)
        progressBar = findViewById(R.id.pb_progress)
        ivProgressEnd = findViewById(R.id.iv_progress_end)
    }

    /**
     * Starting from 0, five plain calls give 20, 40, 60 and 80; the sixth finds 80 at the limit
     * and jumps to 100.
     */
    fun updateProgress(isComplete: Boolean = false) {
        if (progressBar == null || ivProgressEnd == null) {
            return
        }
        progressBar?.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }

            val progressWidth = ScreenUtils.dpToPx(context, 202)
            // Once complete or at the limit, fill the bar and pin the end icon to the parent's end
            if (isComplete || currentProgress >= maxProgress) {
                currentProgress = 100
                progress = currentProgress
                progressBar?.layoutParams =
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                        addRule(RelativeLayout.START_OF, R.id.iv_progress_end)
                        addRule(RelativeLayout.END_OF, R.id.iv_progress_start)
                    }
                ivProgressEnd?.layoutParams =
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                        marginEnd = 0
                        addRule(RelativeLayout.ALIGN_PARENT_END)
                    }
            } else {
                currentProgress += 20
                progress = currentProgress
                (ivProgressEnd?.layoutParams as LayoutParams).apply {
                    // Places the icon 3 percent past the fill end. With a 202 px width and
                    // progress 20, the margin is 202 - 23 * 202 / 100 = 202 - 46 = 156 px.
                    marginEnd = progressWidth - (currentProgress + 3) * progressWidth / 100
                }
                // Reassigning the same params object makes the view request layout, so the changed
                // margin is applied.
                ivProgressEnd?.layoutParams = ivProgressEnd?.layoutParams
            }
        }
    }
}
