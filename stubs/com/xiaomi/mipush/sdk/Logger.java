/* Stand-in for Xiaomi push (not served): where the SDK sends its log lines. */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public final class Logger {
    private static LoggerInterface logger;

    private Logger() {
    }

    public static void setLogger(Context context, LoggerInterface newLogger) {
        // The logger is kept but never called, so no log line arrives.
        logger = newLogger;
    }
}
