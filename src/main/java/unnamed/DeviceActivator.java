package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.utils.OaidHelper;
import com.telmeno.core.sensorsdata.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceActivator {

    private static volatile DeviceActivator instance = null;

    private boolean reported;
    private String openId;
    private boolean reportSent;
    private boolean deferred;
    private PreferenceStore store;

    public DeviceActivator(Context context) {
        reported = false;
        store = new PreferenceStore(context, com.common.game.StringDecoder.decode(""));
        openId = store.getString(com.common.game.StringDecoder.decode(""));
        reportSent = store.getBoolean(com.common.game.StringDecoder.decode(""), false);
        deferred = store.getBoolean(com.common.game.StringDecoder.decode(""), false);
    }

    public static DeviceActivator getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceActivator.class) {
                if (instance == null) {
                    instance = new DeviceActivator(context);
                }
            }
        }
        return instance;
    }

    public void activate(Context context, Runnable onDone) {
        if (!TextUtils.isEmpty(openId)) {
            // has openId
            AdLog.info(com.common.game.StringDecoder.decode(""), com.common.game.StringDecoder.decode("") + openId);
            onOpenIdReady(openId, onDone);
            reportOnce(context);
        } else if (deferred) {
            // has deferred
            AdLog.info(com.common.game.StringDecoder.decode(""), com.common.game.StringDecoder.decode(""));
            com.telmeno.core.deviceActivate.ActivateStateHolder.getInstance().setState(4);
            reportOnce(context);
        } else {
            // new request
            if(requestStartMs != -1){
                // request is OnGoing
                return;
            }
            requestStartMs = SystemClock.elapsedRealtime();
            doActivate(context, false, onDone);
        }
    }

    private void reportOnce(Context context) {
        if (!reported) {
            reported = true;
            doActivate(context, true, null);
        }
    }

    private void doActivate(final Context context, final boolean storeResult, final Runnable onDone) {
        AdCoreParams configData = AdCoreConfig.getParams();
        if (shouldSkip() || configData == null || TextUtils.isEmpty(configData.getDeviceIdAppKey())) {
            String manufacturer;
            if (Build.MANUFACTURER == null) {
                manufacturer = com.common.game.StringDecoder.decode("");
            } else {
                manufacturer = Build.MANUFACTURER.trim();
            }
            if (com.common.game.StringDecoder.decode("").equalsIgnoreCase(manufacturer)
                    || com.common.game.StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {

                if (!storeResult) {
                    report(context, 1008611, "");
                    com.telmeno.core.deviceActivate.ActivateStateHolder.getInstance().setState(4);
                }
                return;
            }

            new OaidHelper(new OaidHelper.Callback() {
                @Override
                public void onSuccess(String oaid) {
                    if (storeResult) {
                        AdCoreConfig.setOaid(oaid);
                        openId = oaid;
                        store.putString(com.common.game.StringDecoder.decode(""), oaid);
                    } else {
                        report(context, OpenIdFetcher.CODE_SUCCESS, oaid);
                        onOpenIdReady(oaid, onDone);
                    }
                }

                @Override
                public void onFailure(int status) {
                    if (!storeResult) {
                        report(context, status, "");
                        com.telmeno.core.deviceActivate.ActivateStateHolder.getInstance().setState(4);
                    }
                }
            }).fetch(context);
            return;
        }

        new OpenIdFetcher(new OpenIdFetcher.Callback() {
            @Override
            public void onSuccess(String oaid) {
                if (storeResult) {
                    AdCoreConfig.setOaid(oaid);
                    openId = oaid;
                    store.putString(com.common.game.StringDecoder.decode(""), oaid);
                } else {
                    report(context, OpenIdFetcher.CODE_SUCCESS, oaid);
                    onOpenIdReady(oaid, onDone);
                }
            }

            @Override
            public void onFailure(int code) {
                if (!storeResult) {
                    report(context, code, "");
                    com.telmeno.core.deviceActivate.ActivateStateHolder.getInstance().setState(4);
                }
            }
        }).start(context, configData.getDeviceIdAppKey());
    }

    private boolean shouldSkip() {
        String manufacturer;
        if (Build.MANUFACTURER == null) {
            manufacturer = com.common.game.StringDecoder.decode("");
        } else {
            manufacturer = Build.MANUFACTURER.trim();
        }
        if (com.common.game.StringDecoder.decode("").equalsIgnoreCase(manufacturer)
                || com.common.game.StringDecoder.decode("").equalsIgnoreCase(manufacturer)
                || com.common.game.StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {

            return true;
        }
        AdCoreParams configData = AdCoreConfig.getParams();
        if (com.common.game.StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {
            if (configData != null && configData.isDeviceIdSdkEnabled()) {
                return false;
            }
            return true;
        }
        if (DebugFlags.isEnabled()) {
            return true;
        }
        return false;
    }

    private void onOpenIdReady(String oaid, Runnable onDone) {
        AdCoreConfig.setOaid(oaid);
        if (onDone != null) {
            onDone.run();
        }
        store.putString(com.common.game.StringDecoder.decode(""), oaid);
        com.telmeno.core.deviceActivate.ActivateStateHolder.getInstance().setState(3);
    }

    static long requestStartMs = -1L;
    private void report(Context context, int status, String oaid) {
        long consume = SystemClock.elapsedRealtime() - requestStartMs;
        AdLog.info(com.common.game.StringDecoder.decode(""), com.common.game.StringDecoder.decode("") + consume + com.common.game.StringDecoder.decode("") + status + com.common.game.StringDecoder.decode("") + oaid);
        requestStartMs = -1L;
        if (reportSent) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(com.common.game.StringDecoder.decode(""), consume);
            json.put(com.common.game.StringDecoder.decode(""), status == OpenIdFetcher.CODE_SUCCESS);
            if (status == OpenIdFetcher.CODE_SUCCESS) {
                json.put(com.common.game.StringDecoder.decode(""), oaid);
            } else {
                String desc = com.common.game.StringDecoder.decode("");
                switch (status) {
                    case 1008612:
                        desc = com.common.game.StringDecoder.decode("");
                        break;
                    case OpenIdFetcher.CODE_ERROR:
                        desc = com.common.game.StringDecoder.decode("");
                        break;
                    case 1008611:
                        desc = com.common.game.StringDecoder.decode("");
                        break;
                    case 1008613:
                        desc = com.common.game.StringDecoder.decode("");
                        break;
                    case 1008615:
                        desc = com.common.game.StringDecoder.decode("");
                        break;
                    default:
                        break;
                }
                json.put(com.common.game.StringDecoder.decode(""), desc);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().track(com.common.game.StringDecoder.decode(""), json);
        store.putBoolean(com.common.game.StringDecoder.decode(""), true);
        reportSent = true;
        if (status == OpenIdFetcher.CODE_ERROR && DeviceInfoHelper.isSupported(context)) {
            deferred = true;
            store.putBoolean(com.common.game.StringDecoder.decode(""), true);
        }
    }
}
