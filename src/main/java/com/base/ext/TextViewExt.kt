/*
 * Sets one compound drawable on an AppCompatTextView at its intrinsic size, clearing the other
 * three sides by passing 0 for them, and optionally sets the drawable padding.
 */
package com.base.ext

import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.appcompat.widget.AppCompatTextView

inline fun AppCompatTextView.setLeftDrawable(@DrawableRes leftDrawable: Int, @Px drawablePadding: Int = 0) {
    setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0)
    // A padding of 0 or less leaves the current compoundDrawablePadding unchanged instead of
    // resetting it.
    if (drawablePadding > 0) {
        compoundDrawablePadding = drawablePadding
    }
}

inline fun AppCompatTextView.setTopDrawable(@DrawableRes topDrawable: Int, @Px drawablePadding: Int = 0) {
    setCompoundDrawablesWithIntrinsicBounds(0, topDrawable, 0, 0)
    if (drawablePadding > 0) {
        compoundDrawablePadding = drawablePadding
    }
}

inline fun AppCompatTextView.setBottomDrawable(@DrawableRes bottomDrawable: Int, @Px drawablePadding: Int = 0) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, bottomDrawable)
    if (drawablePadding > 0) {
        compoundDrawablePadding = drawablePadding
    }
}

inline fun AppCompatTextView.setRightDrawable(@DrawableRes rightDrawable: Int, @Px drawablePadding: Int = 0) {
    // Arguments go left, top, right, bottom, so the right drawable takes the third position.
    setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable, 0)
    if (drawablePadding > 0) {
        compoundDrawablePadding = drawablePadding
    }
}
