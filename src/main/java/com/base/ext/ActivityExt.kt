/*
 * Gets an activity-scoped ViewModel and gates work on the activity being neither destroyed nor
 * finishing, either by returning null or by skipping an action while still returning the activity.
 */
package com.base.ext

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 初始化viewModel，此处使用activity作用域
 */
inline fun <reified VM : ViewModel> AppCompatActivity.obtainViewModel(): VM {
    return ViewModelProvider(this)[VM::class.java]
}

inline fun Activity.aliveOrNull(): Activity? {
    val activity = this
    if (!activity.isDestroyed && !activity.isFinishing) {
        return this
    }
    // Reached when either flag is set, so callers can chain with ?. and skip work on a dying
    // activity.
    return null
}

/**
 * 当前activity存活时执行action
 * @return 当前activity
 */
inline fun Activity.runIfAlive(action: () -> Unit): Activity {
    val activity = this
    if (!activity.isDestroyed && !activity.isFinishing) {
        action.invoke()
    }
    return this
}
