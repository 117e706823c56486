/* Stand-in for ByteDance AppLog's logger (AppLog is not served): errors go to the system log. */
package com.bytedance.applog;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void error(String message, Throwable error) {
        Log.e("AppLog", message, error);
    }
}
