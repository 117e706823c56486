package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the ad and SDK code's tasks: on the main thread (now or later) or on a background thread.
 */
public final class AdTaskScheduler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Daemon threads do not keep the process alive. The pool adds threads as tasks arrive and
     * reuses idle ones.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    });

    private AdTaskScheduler() {
    }

    /** Runs the task on the main thread: at once when called there, unless it is to be queued. */
    public static void runOnMainThread(Runnable task, boolean queued) {
        // With queued true the task is posted even on the main thread, so it runs after the
        // current work finishes.
        if (!queued && Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** Runs the task on the main thread after the delay. */
    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** Drops a task that was posted to the main thread and has not run yet. */
    public static void remove(Runnable task) {
        // Only the same Runnable instance is removed; an equal but different object stays queued.
        MAIN.removeCallbacks(task);
    }

    /** Runs the task on a background thread. */
    public static void schedule(Runnable task) {
        BACKGROUND.execute(task);
    }
}
