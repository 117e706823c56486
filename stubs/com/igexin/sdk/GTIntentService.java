/*
 * Stand-in for Getui (com.getui:gtsdk, not served): the app's service that Getui hands the
 * device's client id and each pass-through message to. The app declares its subclass in the
 * manifest with an intent filter for ACTION.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    public static final String ACTION = "com.igexin.sdk.PUSH_INTENT_SERVICE";

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
