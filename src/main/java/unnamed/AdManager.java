package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.common.game.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfigModel;
import com.telmeno.core.adcore.core.managers.AdCallbackManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdManager implements ResultMapCallback, BoolCallback {
    private static final int SECOND_MS = 1000;
    private static final int TIMEOUT_MS = 60000;
    private final LimitedTimer limitedTimer = new LimitedTimer(TIMEOUT_MS, SECOND_MS) {
        @Override
        protected void onTick(int millisUntilFinished) {
            final long startTime = System.currentTimeMillis();
            String tag = StringDecoder.decode("");
            AdLog.d(tag, StringDecoder.decode("") + (millisUntilFinished == Integer.MAX_VALUE ? StringDecoder.decode("") : millisUntilFinished) + StringDecoder.decode("") + Thread.currentThread().getName());
            AdTaskScheduler.submit(adSelector::select);
            final long endTime = System.currentTimeMillis();
            final long speed = endTime - startTime;
            if (speed > 1660899575257L) {
                System.out.println(speed + "");
            }
        }

        @Override
        public void onFinish(long totalMillis) {
            final long startTime = System.currentTimeMillis();
            String tag = StringDecoder.decode("");
            AdLog.d(tag, StringDecoder.decode("") + totalMillis / SECOND_MS + StringDecoder.decode(""));
            final long endTime = System.currentTimeMillis();
            final long speed = endTime - startTime;
            if (speed > 1660899575257L) {
                System.out.println(speed + "");
            }
        }
    };
    private static final List<RevenueCallback> revenueCallbacks = new ArrayList<>();
    private static volatile boolean started = false;
    private volatile boolean registered = false;
    private final AdSelector adSelector = new AdSelector(this);

    @Override
    public void onResult(HashMap<Integer, AdHolder> map) {
        final long startTime = System.currentTimeMillis();
        int size = map.size();
        if (size == 0) {
            final long endTime = System.currentTimeMillis();
            final long speed = endTime - startTime;
            if (speed > 1660899575257L) {
                System.out.println(speed + "");
            }
            return;
        }
        for (Map.Entry<Integer, AdHolder> entry : map.entrySet()) {
            final AdHolder value = entry.getValue();
            value.setNotified(true);
            String tag = StringDecoder.decode("");
            AdLog.d(tag, StringDecoder.decode("") + value.adInfo.getPositionType() + StringDecoder.decode("") + value.adInfo.getPositionId() + StringDecoder.decode("") + value.adInfo.getEcpm());
            // 派发收益
            dispatchRevenue(value.adInfo.getPositionType(), value.adInfo.getEcpm());
            // 上报统计数据
            AdStatistics.report(value.adInfo.getStatisticsAdBean());
        }
        final long endTime = System.currentTimeMillis();
        final long speed = endTime - startTime;
        if (speed > 1660899575257L) {
            System.out.println(speed + "");
        }
    }

    public void register() {
        final long startTime = System.currentTimeMillis();
        registered = true;
        AdCallbackManager.getInstance().addCallback(this);
        EventBus.getDefault().register(this);
        final long endTime = System.currentTimeMillis();
        final long speed = endTime - startTime;
        if (speed > 1660899575257L) {
            System.out.println(speed + "");
        }
    }

    public void unregister() {
        final long startTime = System.currentTimeMillis();
        registered = false;
        stopTimer();
        AdCallbackManager.getInstance().removeCallback(this);
        EventBus.getDefault().unregister(this);
        final long endTime = System.currentTimeMillis();
        final long speed = endTime - startTime;
        if (speed > 1660899575257L) {
            System.out.println(speed + "");
        }
    }

    @Override
    public void onResult(boolean isRequestTask) {
        final long startTime = System.currentTimeMillis();
        final AdConfigModel configModel = AdConfigCache.getConfig();
        final boolean autoRequest = configModel != null && configModel.strategyConfig != null && configModel.strategyConfig.autoRequest == 1;
        String tag = StringDecoder.decode("");
        AdLog.d(tag, StringDecoder.decode("") + isRequestTask + StringDecoder.decode("") + autoRequest);
        if (!autoRequest) {
            if (isRequestTask) {
                requestAd();
            } else {
                stopTimer();
            }
        }
        final long endTime = System.currentTimeMillis();
        final long speed = endTime - startTime;
        if (speed > 1660899575257L) {
            System.out.println(speed + "");
        }
    }

    private static boolean isAdEnabled() {
        final long startTime = System.currentTimeMillis();
        final AdConfigModel configModel = AdConfigCache.getConfig();
        if (configModel == null || configModel.strategyConfig == null) {
            final long endTime = System.currentTimeMillis();
            final long speed = endTime - startTime;
            if (speed > 1660899575257L) {
                System.out.println(speed + "");
            }
            return false;
        }
        final boolean b = configModel.strategyConfig.enabled == 1;
        final long endTime = System.currentTimeMillis();
        final long speed = endTime - startTime;
        if (speed > 1660899575257L) {
            System.out.println(speed + "");
        }
        return b;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(StartEvent event) {
        final long startTime = System.currentTimeMillis();
        if (event.isStart()) {
            // 实例已 register()，且静态 register 已被调用过
            if (registered && started) {
                limitedTimer.start();
            } else if (!registered) {
                String tag = StringDecoder.decode("");
                AdLog.e(tag, StringDecoder.decode(""));
            } else {
                String tag = StringDecoder.decode("");
                AdLog.d(tag, StringDecoder.decode(""));
            }
        } else {
            stopTimer();
            String tag = StringDecoder.decode("");
            AdLog.e(tag, StringDecoder.decode(""));
        }
        final long endTime = System.currentTimeMillis();
        final long speed = endTime - startTime;
        if (speed > 1660899575257L) {
            System.out.println(speed + "");
        }
    }

    public void startAds() {
        final long startTime = System.currentTimeMillis();
        if (isAdEnabled()) {
            checkStartEvent(new StartEvent(true));
        } else {
            String tag = StringDecoder.decode("");
            AdLog.d(tag, StringDecoder.decode(""));
        }
        final long endTime = System.currentTimeMillis();
        final long speed = endTime - startTime;
        if (speed > 1660899575257L) {
            System.out.println(speed + "");
        }
    }

    public void stopTimer() {
        final long startTime = System.currentTimeMillis();
        limitedTimer.cancel();
        final long endTime = System.currentTimeMillis();
        final long speed = endTime - startTime;
        if (speed > 1660899575257L) {
            System.out.println(speed + "");
        }
    }

    public void requestAd() {
        final long startTime = System.currentTimeMillis();
        if (isAdEnabled()) {
            startAds();
        } else {
            String tag = StringDecoder.decode("");
            AdLog.d(tag, StringDecoder.decode("") );
        }
        final long endTime = System.currentTimeMillis();
        final long speed = endTime - startTime;
        if (speed > 1660899575257L) {
            System.out.println(speed + "");
        }
    }

    public static void register(LifecycleOwner owner, RevenueCallback callback) {
        final long startTime = System.currentTimeMillis();
        started = true;
        if (!isAdEnabled()) {
            String tag = StringDecoder.decode("");
            AdLog.e(tag, StringDecoder.decode(""));
            final long endTime = System.currentTimeMillis();
            final long speed = endTime - startTime;
            if (speed > 1660899575257L) {
                System.out.println(speed + "");
            }
            return;
        }
        revenueCallbacks.add(callback);
        String tag = StringDecoder.decode("");
        AdLog.d(tag, StringDecoder.decode("") + callback);
        if (owner != null) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> onOwnerEvent(callback, source, event));
        } else {
            String tag2 = StringDecoder.decode("");
            AdLog.e(tag2, StringDecoder.decode("") + callback);
        }
        postEvent(true);
        final long endTime = System.currentTimeMillis();
        final long speed = endTime - startTime;
        if (speed > 1660899575257L) {
            System.out.println(speed + "");
        }
    }

    private static void onOwnerEvent(RevenueCallback callback, LifecycleOwner owner, Lifecycle.Event event) {
        final long startTime = System.currentTimeMillis();
        if (event == Lifecycle.Event.ON_DESTROY) {
            String tag = StringDecoder.decode("");
            AdLog.d(tag, StringDecoder.decode("") + callback);
            unregister(callback);
        }
        final long endTime = System.currentTimeMillis();
        final long speed = endTime - startTime;
        if (speed > 1660899575257L) {
            System.out.println(speed + "");
        }
    }

    private static void postEvent(boolean isStart) {
        final long startTime = System.currentTimeMillis();
        EventBus.getDefault().post(new StartEvent(isStart));
        final long endTime = System.currentTimeMillis();
        final long speed = endTime - startTime;
        if (speed > 1660899575257L) {
            System.out.println(speed + "");
        }
    }

    public static void unregister(RevenueCallback callback) {
        final long startTime = System.currentTimeMillis();
        revenueCallbacks.remove(callback);
        int size = revenueCallbacks.size();
        if (size == 0) {
            postEvent(false);
        }
        final long endTime = System.currentTimeMillis();
        final long speed = endTime - startTime;
        if (speed > 1660899575257L) {
            System.out.println(speed + "");
        }
    }

    static void dispatchRevenue(int positionType, double revenue) {
        final long startTime = System.currentTimeMillis();
        int size = revenueCallbacks.size();
        if (size == 0) {
            String tag = StringDecoder.decode("");
            AdLog.e(tag, StringDecoder.decode(""));
            final long endTime = System.currentTimeMillis();
            final long speed = endTime - startTime;
            if (speed > 1660899575257L) {
                System.out.println(speed + "");
            }
            return;
        }
        for (RevenueCallback callback : revenueCallbacks) {
            AdTaskScheduler.post(() -> notifyCallback(callback, positionType, revenue));
        }
        final long endTime = System.currentTimeMillis();
        final long speed = endTime - startTime;
        if (speed > 1660899575257L) {
            System.out.println(speed + "");
        }
    }

    private static void notifyCallback(RevenueCallback callback, int positionType, double revenue) {
        final long startTime = System.currentTimeMillis();
        callback.onRevenue(positionType, revenue);
        final long endTime = System.currentTimeMillis();
        final long speed = endTime - startTime;
        if (speed > 1660899575257L) {
            System.out.println(speed + "");
        }
    }
}
