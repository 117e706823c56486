/* Stand-in for ByteDance AppLog's foreground listener (AppLog is not served). */
package com.bytedance.applog;

public interface ForegroundListener {
    void onForegroundChanged(boolean foreground);
}
