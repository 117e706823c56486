/*
 * Wraps a Runnable so that any Exception it throws is logged with the stack trace of where the
 * wrapper was built, not where it ran.
 */
package com.bytedance.applog;

import android.util.Log;

public class LoggingRunnable implements Runnable {
    public final Runnable runnable;
    public final String threadName;
    public final String stackTrace;

    public LoggingRunnable(Runnable runnable, String threadName) {
        super();
        this.runnable = runnable;
        this.threadName = threadName;
        // Captured at construction because the stack at run time no longer shows who created the
        // task.
        this.stackTrace = Log.getStackTraceString(new RuntimeException("origin stacktrace"));
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Exception e) {
            e.printStackTrace();
            TrackerLogger.error("TrackerDr", "Thread:" + threadName + " exception\n" + stackTrace, e);
        }
    }
}
