package unnamed

import android.util.Log

/**
 * The app's debug log: each line goes to the system log under its tag.
 */
object AnalyticsLogger {
    /**
     * Tag used when a caller gives none; callers may pass their own to group lines.
     */
    private const val TAG = "AnalyticsLogger"

    fun log(message: String, tag: String = TAG) {
        Log.i(tag, message)
    }
}
