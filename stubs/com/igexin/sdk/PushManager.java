/*
 * Stand-in for Getui (com.getui:gtsdk, not served): the push manager. Starting it registers the
 * device (a client id kept for the install) and hands the id to the app's GTIntentService;
 * push(...) delivers a pass-through message to that service as the platform would.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import com.igexin.sdk.message.GTTransmitMessage;
import java.util.List;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private IUserLoggerInterface logger;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
        SharedPreferences prefs = this.context.getSharedPreferences("getui.stand-in", Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientId", null);
        if (clientId == null) {
            // A local random id; Getui's client id is assigned by its servers.
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientId", clientId).apply();
        }
        String id = clientId;
        main.post(() -> {
            log("client id " + id);
            GTIntentService service = appService();
            if (service != null) {
                service.onReceiveClientId(this.context, id);
            }
        });
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    /** The platform sends this device a pass-through message. */
    public void push(byte[] payload, String messageId, String taskId) {
        GTIntentService service = appService();
        if (service != null) {
            service.onReceiveMessageData(context, new GTTransmitMessage(payload, messageId, taskId));
        }
    }

    private GTIntentService appService() {
        Intent intent = new Intent(GTIntentService.ACTION).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, 0);
        if (found.isEmpty()) {
            return null;
        }
        try {
            // Built and called directly, not started by Android as a service.
            return (GTIntentService) Class.forName(found.get(0).serviceInfo.name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void log(String message) {
        if (logger != null) {
            logger.log(message);
        }
    }
}
