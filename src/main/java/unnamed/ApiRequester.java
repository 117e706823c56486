package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.common.game.StringDecoder;
import com.telmeno.core.adcore.ad.loader.SdkInfoRegistry;
import com.telmeno.core.adcore.core.Machine;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.Sign;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequester extends BaseNetClient {

    private static final String logTag = StringDecoder.decode("");

    public ApiRequester(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        long pt = System.currentTimeMillis();
        try {
            return StringDecoder.decode("");
        } finally {
            long ct = System.currentTimeMillis();
            if (ct - pt > 1660899575264L) {

                System.out.println((ct - pt) + "ms)");
            }
        }
    }

    @Override
    protected String getSignedUrl(String path) {
        long pt = System.currentTimeMillis();
        try {
            return Sign.getSignedUrl(Sign.getKey(), getBaseUrl(), path);
        } finally {
            long ct = System.currentTimeMillis();
            if (ct - pt > 1660899575264L) {

                System.out.println((ct - pt) + "ms)");
            }
        }
    }

    public void requestAdConfig(String targetPid, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        long pt = System.currentTimeMillis();
        String url = Machine.getConfig().isDebugMode()
                ? getSignedUrl(StringDecoder.decode(""))
                : getSignedUrl(StringDecoder.decode(""));

        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(""), targetPid);
            body.put(StringDecoder.decode(""), DeviceInfo.getInstance().getId());
            body.put(StringDecoder.decode(""), AdConfigCache.getCachedValue(targetPid));
            SdkInfoRegistry.Info sdkInfo = SdkInfoRegistry.find(StringDecoder.decode(""));

            if ( sdkInfo != null && sdkInfo.versionCode >= 220) {
                body.put(StringDecoder.decode(""), true);
            }
            ((NetRequest) NetRequest.builder(Machine.getApplication()).url(url)
                    .json(body)
                    .success(listener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                    .build()).request();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
        long ct = System.currentTimeMillis();
        if (ct - pt > 1660899575264L) {

            System.out.println((ct - pt) + "ms)");
        }
    }

    public void fetchAdList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long pt = System.currentTimeMillis();
        String url = Machine.getConfig().isDebugMode()
                ? getSignedUrl(StringDecoder.decode(""))
                : getSignedUrl(StringDecoder.decode(""));
        JSONObject body = new JSONObject();
        ((NetRequest) NetRequest.builder(Machine.getApplication()).url(url)
                .json(body)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build()).request();
        long ct = System.currentTimeMillis();
        if (ct - pt > 1660899575264L) {

            System.out.println((ct - pt) + "ms)");
        }
    }

    public void fetchSettings(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long pt = System.currentTimeMillis();
        String url = Machine.getConfig().isDebugMode()
                ? getSignedUrl(StringDecoder.decode(""))
                : getSignedUrl(StringDecoder.decode(""));
        JSONObject body = new JSONObject();
        ((NetRequest) NetRequest.builder(Machine.getApplication()).url(url)
                .json(body)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build()).request();
        long ct = System.currentTimeMillis();
        if (ct - pt > 1660899575264L) {

            System.out.println((ct - pt) + "ms)");
        }
    }

    public void fetchRewards(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long pt = System.currentTimeMillis();
        String url = getSignedUrl(StringDecoder.decode(""));
        ((NetRequest) NetRequest.builder(Machine.getApplication()).url(url)
                .json((JSONObject) null)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build()).request();
        long ct = System.currentTimeMillis();
        if (ct - pt > 1660899575264L) {

            System.out.println((ct - pt) + "ms)");
        }
    }

    public void fetchAppInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long pt = System.currentTimeMillis();
        String url = Sign.getSignedUrl(Sign.getKey(),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put(StringDecoder.decode(""), Machine.getConfig().isDebugMode());
            body.put(StringDecoder.decode(""), DeviceInfo.getInstance().getId());
        } catch (JSONException e) {
        }
        ((NetRequest) NetRequest.builder(Machine.getApplication()).url(url)
                .json(body)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build()).request();
        long ct = System.currentTimeMillis();
        if (ct - pt > 1660899575264L) {

            System.out.println((ct - pt) + "ms)");
        }
    }

    public void fetchUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long pt = System.currentTimeMillis();
        String url = Machine.getConfig().isDebugMode()
                ? getSignedUrl(StringDecoder.decode(""))
                : getSignedUrl(StringDecoder.decode(""));
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), DeviceInfo.getInstance().getId());
            ((NetRequest) NetRequest.builder(Machine.getApplication()).url(url)
                    .json(body)
                    .success(listener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                    .build()).request();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
        long ct = System.currentTimeMillis();
        if (ct - pt > 1660899575264L) {

            System.out.println((ct - pt) + "ms)");
        }
    }

    public void fetchStatus(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long pt = System.currentTimeMillis();
        String url = Sign.getSignedUrl(Sign.getKey(),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        ((NetRequest) NetRequest.builder(Machine.getApplication()).url(url)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build()).request();
        long ct = System.currentTimeMillis();
        if (ct - pt > 1660899575264L) {

            System.out.println((ct - pt) + "ms)");
        }
    }
}
