package com.bytedance.applog;

import android.util.Log;

/** The tracker's log: an error goes to the Android log with its cause. */
public final class TrackerLogger {
    /**
     * Static helpers only; never instantiated.
     */
    private TrackerLogger() {
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
