package unnamed;

import android.content.Context;

import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetClient;

public class ActionApi extends BaseNetClient {
    private final String tag = getClass().getSimpleName();

    public ActionApi(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return com.common.game.StringDecoder.decode("");
    }

    public void fetchAccount(Response.Listener<JSONObject> listener,
                             Response.ErrorListener erroredListener) {
        String apiPath = com.common.game.StringDecoder.decode("");
        String url = getServiceUrl(apiPath);
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder()
                    .url(url)
                    .json(jsonObject)
                    .success(listener)
                    .fail(erroredListener)
                    .method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            AdLog.error(tag, e);
            e.printStackTrace();
        }
    }

    public void postAction(int actionType, int bookId, String action,
                           Response.Listener<JSONObject> listener,
                           Response.ErrorListener erroredListener) {
        String apiPath = com.common.game.StringDecoder.decode("");
        String url = getServiceUrl(apiPath);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(com.common.game.StringDecoder.decode(""), actionType);
            if (bookId > 0) {
                jsonObject.put(com.common.game.StringDecoder.decode(""), bookId);
            }
            jsonObject.put(com.common.game.StringDecoder.decode(""), action);

            requestBuilder()
                    .url(url)
                    .json(jsonObject)
                    .success(listener)
                    .fail(erroredListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            AdLog.error(tag, e);
            e.printStackTrace();
        }
    }

    public void postSummary(int actionType, int bookId, String action,
                           Response.Listener<JSONObject> listener,
                           Response.ErrorListener erroredListener) {
        String apiPath = com.common.game.StringDecoder.decode("");
        String url = getServiceUrl(apiPath);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(com.common.game.StringDecoder.decode(""), actionType);
            jsonObject.put(com.common.game.StringDecoder.decode(""), bookId);
            jsonObject.put(com.common.game.StringDecoder.decode(""), action);

            requestBuilder()
                    .url(url)
                    .json(jsonObject)
                    .success(listener)
                    .fail(erroredListener)
                    .method(Request.Method.PUT)
                    .build()
                    .request();
        } catch (Exception e) {
            AdLog.error(tag, e);
            e.printStackTrace();
        }
    }
}
