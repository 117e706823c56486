package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.common.game.StringDecoder;
import com.telmeno.core.base.net.BaseNetClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequester extends BaseNetClient {

    private final String logTag = StringDecoder.decode("");

    protected ReportRequester(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        long pt = System.currentTimeMillis();
        try {
            return StringDecoder.decode("");
        } finally {
            long ct = System.currentTimeMillis();
            if (ct - pt > 1660899575265L) {

                System.out.println((ct - pt) + "ms)");
            }
        }
    }

    protected void postReport(JSONObject eventJson, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long pt = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.decode(""));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(""), eventJson);
            newRequest().url(url)
                    .json(body)
                    .success(listener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build().send();

        } catch (JSONException e) {
            AdLog.error(logTag, e);
            e.printStackTrace();
        } finally {
            long ct = System.currentTimeMillis();
            if (ct - pt > 1660899575265L) {

                System.out.println((ct - pt) + "ms)");
            }
        }
    }

    public void sendEvent(String eventName, JSONObject params) {
        long pt = System.currentTimeMillis();
        RequestManager2.getInstance(context).sendEvent(eventName, params);
        long ct = System.currentTimeMillis();
        if (ct - pt > 1660899575265L) {

            System.out.println((ct - pt) + "ms)");
        }
    }

}
