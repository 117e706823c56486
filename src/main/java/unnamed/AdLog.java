package unnamed;

import android.util.Log;

/**
 * The SDK's logger; a null tag logs under "AdLog".
 */
public final class AdLog {
    private AdLog() {
    }

    /**
     * The message is logged at debug level.
     */
    public static void log(String tag, String msg) {
        Log.d(tag == null ? "AdLog" : tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag == null ? "AdLog" : tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag == null ? "AdLog" : tag, msg);
    }
}
