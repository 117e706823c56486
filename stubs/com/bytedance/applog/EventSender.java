/*
 * Stand-in for ByteDance AppLog's event sender (AppLog and its server are not served): it keeps the
 * events it is handed, in order, as the SDK's queue before an upload.
 */
package com.bytedance.applog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventSender {
    static final List<SessionEvent> QUEUE = new CopyOnWriteArrayList<>();

    private EventSender() {
    }

    public static void send(SessionEvent event) {
        QUEUE.add(event);
    }
}
