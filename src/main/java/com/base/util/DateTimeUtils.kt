package com.base.util

import java.util.Calendar

object DateTimeUtils {
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** True when [millis] falls on the same calendar day as now (local time). */
    fun isSameDay(millis: Long): Boolean {
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        // Year and day-of-year are both compared, so the same date in another year does not match.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }

    fun isToday(millis: Long): Boolean = isSameDay(millis)
}
