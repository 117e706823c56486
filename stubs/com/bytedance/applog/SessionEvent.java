/*
 * Stand-in for ByteDance AppLog's page event (AppLog is not served): the page, its referrer, when
 * it was shown and for how long, and whether the user came back to it.
 */
package com.bytedance.applog;

public class SessionEvent implements Cloneable {
    public String page;
    public String referrer;
    public long duration;
    public int isBack;
    public long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Object copy() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
