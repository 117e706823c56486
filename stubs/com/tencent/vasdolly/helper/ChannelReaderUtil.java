/*
 * Stand-in for VasDolly's helper (com.tencent.vasdolly:helper, not served): reads the channel that
 * the packaging step writes into the APK. The app here runs from no packaged APK (the JVM), so
 * there is no channel to read: null, as for an APK packaged without one.
 */
package com.tencent.vasdolly.helper;

import android.content.Context;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
