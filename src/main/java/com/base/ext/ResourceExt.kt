/*
 * Parses color strings and converts dp to pixels using system display metrics; the Int version
 * truncates, so 3dp at density 1.5 gives 4.
 */
package com.base.ext

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue

inline fun String.colorOf() = Color.parseColor(this)

fun Float.dpToPx(): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

fun Int.dpToPx(): Int = this.toFloat().dpToPx().toInt()
