package unnamed

import android.util.Log

/** The app's debug log: one line per message, under the caller's tag. */
object AnalyticsLogger {
    private const val TAG = "AnalyticsLogger"

    @JvmOverloads
    fun log(message: String, tag: String = TAG) {
        Log.d(tag.ifEmpty { TAG }, message)
    }
}
