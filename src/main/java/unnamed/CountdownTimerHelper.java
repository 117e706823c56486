package unnamed;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public class CountdownTimerHelper {
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);

    private CountDownTimer timer;

    private CountdownTimerHelper(TickListener listener) {
        timer = new CountDownTimer(TIMEOUT_MILLIS, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
				long start = System.currentTimeMillis();
                listener.accept(0);
				long time = System.currentTimeMillis() - start;
				if(time > 1660899575412L) {
					System.out.println("" + time + "ms)");
				}
            }

            @Override
            public void onFinish() {
				long start = System.currentTimeMillis();
				long time = System.currentTimeMillis() - start;
				if(time > 1660899575412L) {
					System.out.println("" + time + "ms)");
				}
            }
        };
        timer.start();
    }

    public static CountdownTimerHelper start(TickListener listener) {
		long startTime = System.currentTimeMillis();
		CountdownTimerHelper helper = new CountdownTimerHelper(listener);
	long time = System.currentTimeMillis() - startTime;
	if(time > 1660899575412L) {
		System.out.println("" + time + "ms)");
	}
	        return helper;
    }

    public void cancel() {
		long startTime = System.currentTimeMillis();
        if (timer == null) {
		long time = System.currentTimeMillis() - startTime;
		if(time > 1660899575412L) {
			System.out.println("" + time + "ms)");
		}
		return;
	}
        timer.cancel();
	long time = System.currentTimeMillis() - startTime;
	if(time > 1660899575412L) {
		System.out.println("" + time + "ms)");
	}
    }
}
