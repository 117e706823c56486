package com.common.game.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import kotlin.math.roundToInt

/**
 * AppUpdateDialog's download bar: setProgress takes the done fraction (0.37 fills 37 % of the bar).
 */
class HorizontalProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    fun setProgress(progress: Float) {
        // Scaled by max and rounded. With max 100, 0.375 gives 38. ProgressBar clamps values
        // outside the range.
        setProgress((progress * max).roundToInt())
    }
}
