package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.common.game.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportManager {

    private static volatile ReportManager instance;
    private Context appContext;
    private ReportRequester reportRequester;

    public static final String TAG = StringDecoder.decode("");

    private ReportManager(Context context) {
        appContext = context.getApplicationContext();
        reportRequester = new ReportRequester(context);
    }

    public static ReportManager getInstance(Context context) {
        long pt = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (ReportManager.class) {
                    if (instance == null) {
                        instance = new ReportManager(context);
                    }
                }
            }
            return instance;
        } finally {
            long ct = System.currentTimeMillis();
            if (ct - pt > 1660899575265L) {

                System.out.println((ct - pt) + "ms)");
            }
        }
    }


    public void reportEvent(final String url) {
        long pt = System.currentTimeMillis();
        BusEvent event = new BusEvent(1);
        EventBus.getDefault().post(event);
        try {
            JSONObject requestParams = new JSONObject();
            requestParams.put(StringDecoder.decode(""), url);
            reportRequester.postReport(requestParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    long pt = System.currentTimeMillis();
                    try {
                        handleResponse(response);
                    } finally {
                        long ct = System.currentTimeMillis();
                        if (ct - pt > 1660899575265L) {

                            System.out.println((ct - pt) + "ms)");
                        }
                    }
                }

                public void handleResponse(JSONObject res) {
                    long pt = System.currentTimeMillis();
                    try {
                        BusEvent event = new BusEvent(2);
                        EventBus.getDefault().post(event);
                    } finally {
                        long ct = System.currentTimeMillis();
                        if (ct - pt > 1660899575265L) {

                            System.out.println((ct - pt) + "ms)");
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long pt = System.currentTimeMillis();
                    try {
                        BusEvent event = new BusEvent(3);
                        EventBus.getDefault().post(event);
                    } finally {
                        long ct = System.currentTimeMillis();
                        if (ct - pt > 1660899575265L) {

                            System.out.println((ct - pt) + "ms)");
                        }
                    }
                }
            });
        } catch (JSONException e) {
            AdLog.error(TAG, e);
            e.printStackTrace();
        }
        long ct = System.currentTimeMillis();
        if (ct - pt > 1660899575265L) {

            System.out.println((ct - pt) + "ms)");
        }
    }

    public void reportEvent(String eventName, JSONObject jsonObject) {
        long pt = System.currentTimeMillis();
        reportRequester.sendEvent(eventName, jsonObject);
        long ct = System.currentTimeMillis();
        if (ct - pt > 1660899575265L) {

            System.out.println((ct - pt) + "ms)");
        }
    }
}
