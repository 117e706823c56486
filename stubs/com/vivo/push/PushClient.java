/* Stand-in for vivo push (not served): the client the app starts and asks for its registration id. */
package com.vivo.push;

import android.content.Context;
import stub.push.RegistrationIds;

public class PushClient {
    private static PushClient instance;

    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    /**
     * Always true here, unlike vivo's client, which checks the device.
     */
    public boolean isSupport() {
        return true;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(0);
    }

    public String getRegId() {
        return RegistrationIds.of(context, "vivo");
    }
}
