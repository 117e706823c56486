package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the SDK's tasks on the main thread after a delay.
 */
public final class AdTaskScheduler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdTaskScheduler() {
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void remove(Runnable task) {
        MAIN.removeCallbacks(task);
    }
}
