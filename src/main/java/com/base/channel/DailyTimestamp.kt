package com.base.channel

import com.base.util.KvStore

object DailyTimestamp {

    private const val ONE_DAY_MILLIS = 86_400_000L

    fun record(key: String) {
        KvStore.putLong(key, System.currentTimeMillis())
    }

    private fun lastTimeOf(key: String): Long = KvStore.getLong(key)

    // True when more than a day has passed since the key was last recorded.
    fun isExpired(key: String) =
        System.currentTimeMillis() - lastTimeOf(key) > ONE_DAY_MILLIS
}
