package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.installReminder.data.ConfigData;

import org.json.JSONObject;

public class ConfigFetcher {
    private static final String PATH = com.common.game.StringDecoder.decode("");
    private volatile static ConfigFetcher instance  = null;
    private final Context context;

    private ConfigFetcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ConfigFetcher getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigFetcher.class) {
                if (instance == null) {
                    instance = new ConfigFetcher(context);
                }
            }
        }
        return instance;
    }

    public void fetch(final com.telmeno.core.base.net.ResultCallback<ConfigData> callback) {
        String domain = com.telmeno.core.base.net.NetHost.getHost();
        String url = domain + PATH;
        com.telmeno.core.base.net.NetRequest.with(context)
                .url(url)
                .success(new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ConfigData cfg = JSON.parseObject(response.toString(), ConfigData.class);
                        com.telmeno.core.base.net.CallbackHelper.success(callback, cfg);
                    }
                })
                .fail(new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        com.telmeno.core.base.net.CallbackHelper.fail(callback, error.getMessage());
                    }
                })
                .method(Request.Method.GET)
                .build()
                .request();
    }
}
