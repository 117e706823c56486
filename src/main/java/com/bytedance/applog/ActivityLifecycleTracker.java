/*
 * Tracks the foreground activity and sends page session events through EventSender. A resume sends
 * an opening event. A pause sends a copy stamped at the pause time with the elapsed duration, and
 * the page name is carried over as the next page's referrer. All of this state sits in static
 * fields shared across instances, so the callbacks rely on the platform's create, start, resume,
 * pause, stop order. The listener hears true on resume only when reportEnabled is set, and false
 * on every pause.
 */
package com.bytedance.applog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashSet;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds hash codes of activities created but not yet resumed; a resume that finds its hash
     * here counts as a fresh visit.
     */
    public static final HashSet<Integer> createdActivityIds = new HashSet<Integer>(8);

    public final ForegroundListener listener;

    public static long pausedTime;
    public static int startedCount;
    public static String referrer;
    public static SessionEvent currentEvent;
    public static SessionEvent pendingEvent;
    public static Object currentActivity;
    public static boolean reportEnabled;

    public ActivityLifecycleTracker(ForegroundListener foregroundListener) {
        this.listener = foregroundListener;
    }

    /**
     * Prefers pendingEvent over currentEvent, and returns null when neither is set.
     */
    public static SessionEvent getCurrentEvent() {
        SessionEvent event = pendingEvent;
        if (event != null) {
            return event;
        }
        if (currentEvent != null) {
            return currentEvent;
        }
        return null;
    }

    public static SessionEvent createEvent(String activityName, String tag, long time, String refer) {
        SessionEvent event = new SessionEvent();
        // For example, activity Main with tag list gives the page Main:list, while an empty tag
        // gives just Main.
        event.page = TextUtils.isEmpty(tag) ? activityName : activityName + ':' + tag;
        event.setTimestamp(time);
        // -1 marks an opening event whose length is not yet known; the copy sent on pause carries
        // the measured duration.
        event.duration = -1;
        if (refer == null) {
            refer = "";
        }
        event.referrer = refer;

        EventSender.send(event);

        return event;
    }

    public static void touchClass(Object o) {
        o.getClass().getName();
    }

    public static void noOp() {
    }

    /**
     * Works like onActivityResumed, but for a page given by name and an int key. A key that was
     * never added to createdActivityIds marks the page as a return visit.
     */
    public void onPageEvent(String activityName, int tag) {
        currentEvent = createEvent(activityName, "", System.currentTimeMillis(), referrer);
        // 1 when the page was not freshly created (returning to it)
        currentEvent.isBack = !createdActivityIds.remove(tag) ? 1 : 0;
        if (listener != null && reportEnabled) {
            listener.onForegroundChanged(true);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdActivityIds.add(activity.hashCode());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        createdActivityIds.remove(activity.hashCode());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        final long timeMillis = System.currentTimeMillis();

        currentEvent = createEvent(activity.getClass().getName(), "", timeMillis, referrer);
        // remove also consumes the mark, so a later resume of the same instance counts as a
        // return, with isBack set to 1.
        currentEvent.isBack = !createdActivityIds.remove(activity.hashCode()) ? 1 : 0;
        // Only top-level activities become currentActivity; a child activity embedded in a parent
        // is logged but not held.
        if (!activity.isChild()) {
            activity.getWindow().getDecorView().hashCode();
            currentActivity = activity;
        }
        if (listener != null && reportEnabled) {
            listener.onForegroundChanged(true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentEvent != null) {
            // Saved before currentEvent is cleared, so the next resumed page records this one as
            // its referrer.
            referrer = currentEvent.page;
            final long timeMillis = System.currentTimeMillis();
            pausedTime = timeMillis;

            SessionEvent event = (SessionEvent) currentEvent.copy();
            event.setTimestamp(timeMillis);
            // A resume at 1000 and a pause at 4500 gives a duration of 3500 ms. A negative gap
            // skips setting the duration and logs an error instead.
            long interval = timeMillis - currentEvent.timestamp;
            if (interval >= 0) {
                event.duration = interval;
            } else {
                Logger.error("U SHALL NOT PASS!", null);
            }
            EventSender.send(event);

            currentEvent = null;
            if (activity != null && !activity.isChild()) currentActivity = null;
        }

        if (listener != null) {
            listener.onForegroundChanged(false);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (referrer != null) {
            // startedCount counts started minus stopped activities, and the decrement runs only
            // while a referrer is set. At zero no activity remains started, so referrer and
            // pausedTime are cleared and the next page starts with an empty referrer.
            if (--startedCount <= 0) {
                referrer = null;
                pausedTime = 0;
            }
        }
    }
}
