package unnamed;

import android.content.Context;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.UrlHelper;

public class AccountApi2 extends BaseNetClient{
    private static final String loginPath = com.common.game.StringDecoder.decode("");
    private static final String userInfoPath = com.common.game.StringDecoder.decode("");
    private static final String refreshPath = com.common.game.StringDecoder.decode("");

    private static final String syncPath = com.common.game.StringDecoder.decode("");

    protected AccountApi2(Context context) {
        super(context);
    }

    @Override
    protected String getUrl(String path) {
        return UrlHelper.buildUrl(UrlHelper.getHost(), getServiceName(), path);
    }

    @Override
    protected String getServiceName() {
        return com.common.game.StringDecoder.decode("");
    }

    public void postLogin(String value, String type, String openId, String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(com.common.game.StringDecoder.decode(""), value);
            jsonObject.put(com.common.game.StringDecoder.decode(""), type);
            jsonObject.put(com.common.game.StringDecoder.decode(""), openId);
            jsonObject.put(com.common.game.StringDecoder.decode(""), token);
        } catch (Exception e){
            e.printStackTrace();
        }

        requestBuilder().url(getUrl(loginPath)).json(jsonObject).success(listener)
                .fail(errorListener).method(Request.Method.POST).build().request();
    }

    public void getUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().url(getUrl(userInfoPath)).json((JSONObject) null).success(listener)
                .fail(errorListener).method(Request.Method.POST).build().request();
    }

    public void postRefresh(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().url(getUrl(refreshPath)).json((JSONObject) null).success(listener)
                .fail(errorListener).method(Request.Method.POST).build().request();
    }

    public void postSync(Map<String, String> data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONArray jsonArray = new JSONArray();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(com.common.game.StringDecoder.decode(""), entry.getKey());
                jsonObject.put(com.common.game.StringDecoder.decode(""), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        requestBuilder().url(getUrl(syncPath)).jsonArray(jsonArray).success(listener)
                .fail(errorListener).method(Request.Method.POST).build().request();
    }
}
