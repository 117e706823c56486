package com.base.ext

import android.content.res.Resources

object SizeExt {
    /** The layout width the app's sizes are given for, in dp. */
    private const val DESIGN_WIDTH_DP = 360f

    /** [value] (given for the design width) scaled to this screen's width. */
    fun scaleSize(value: Int): Int {
        val metrics = Resources.getSystem().displayMetrics
        // Example: 1440 px at density 3 (480 dp wide) turns 100 into 133.
        return (value * metrics.widthPixels / metrics.density / DESIGN_WIDTH_DP).toInt()
    }
}
