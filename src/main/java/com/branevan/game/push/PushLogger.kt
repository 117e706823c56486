package com.branevan.game.push

import android.util.Log

/** The push start-up's log (logs only when PushApi was started with debug logging). */
class PushLogger private constructor() {
    fun log(message: String) {
        // The flag is read on each call, so logging follows PushApi's current setting.
        if (com.branevan.game.push.api.PushApi.debugEnabled) Log.d("PushApi", message)
    }

    companion object {
        val instance = PushLogger()
    }
}
