/*
 * Runs an action only when the fragment has an activity that is neither destroyed nor finishing.
 */
package com.base.ext

import androidx.fragment.app.Fragment

inline fun Fragment.runIfActive(action: () -> Unit): Fragment {
    // Checked first because requireActivity throws when the fragment is detached.
    if (activity != null) {
        if (!requireActivity().isDestroyed && !requireActivity().isFinishing) {
            action.invoke()
        }
    }
    return this
}

inline fun Fragment.checkFragmentAlive() {
    if (activity != null) {
        if (!requireActivity().isDestroyed && requireActivity().isFinishing) {
            // 条件成立时不做任何处理
        }
    }
}
