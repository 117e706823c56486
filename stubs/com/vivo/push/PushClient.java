/*
 * Stand-in for vivo push (not served): the client, with the call site's obfuscated member names
 * (lixia = isSupport, lichun() = initialize, lichun(listener) = turnOnPush, chunfen = getRegId).
 */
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

    public boolean lixia() {
        return true;
    }

    public void lichun() {
    }

    public void lichun(yushui listener) {
        listener.lichun(0);
    }

    public String chunfen() {
        return RegistrationIds.of(context, "vivo");
    }
}
