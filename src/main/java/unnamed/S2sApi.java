package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.common.game.StringDecoder;
import com.telmeno.core.adcore.core.CoreSdk;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResultCallback;
import com.telmeno.core.base.net.UrlHelper;
import com.telmeno.core.csjcore.bidding.entry.S2SRequest;
import com.telmeno.core.csjcore.bidding.entry.S2SResultResponse;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * @Description: s2s接口
 */
public final class S2sApi extends BaseNetClient {


    public static S2sApi getInstance() {

long _lx=System.currentTimeMillis();
S2sApi _lxRes=SingletonHolder.INSTANCE;
long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899569870l){System.out.println(_lxDelay+"ms)");}
return _lxRes;
}

    private S2sApi() {
        super(CoreSdk.getContext());
    }

    private static class SingletonHolder {
        private static final S2sApi INSTANCE = new S2sApi();
    }

    /**
     * S2S请求
     */
    public final void sendRequest(String sdkToken, String adsMark, String adsId, ResultCallback<S2SResultResponse> callback) {

long _lx=System.currentTimeMillis();
S2SRequest request = new S2SRequest();
        request.sdkToken = sdkToken;


        // 填充每个广告位的信息
        request.adsLots = new ArrayList<>();

        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""))
                .append(CoreSdk.getAppId())
                .append(StringDecoder.decode(""))
                .append(adsMark)
                .append(StringDecoder.decode(""))
                .append(adsId);
        request.adsLots.add(sb.toString());
        String url = UrlHelper.build(UrlHelper.getS2sHost(),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        try {
            JSONObject obj = new JSONObject(JSON.toJSONString(request));
            ((NetRequest) NetRequest.builder(context)
                    .url(url)
                    .data(obj)
                    .method(Request.Method.POST)
                    .success((response) -> handleResponse(callback, response))
                    .fail((error) -> handleError(callback, error))
                    .build()).execute();
        } catch (Exception ignore) {
        }

long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899569870l){System.out.println(_lxDelay+"ms)");}
}

    private static void handleResponse(ResultCallback callback, JSONObject response) {

long _lx=System.currentTimeMillis();
S2SResultResponse result = JSON.parseObject(response.toString(), S2SResultResponse.class);
        if (result == null) {
            callback.onFail(StringDecoder.decode(""));
        } else {
            callback.onSuccess(result);
        }

long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899569870l){System.out.println(_lxDelay+"ms)");}
return ;
}

    private static void handleError(ResultCallback callback, com.android.volley.VolleyError volleyError) {

long _lx=System.currentTimeMillis();
callback.onFail(volleyError.getMessage());

long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899569870l){System.out.println(_lxDelay+"ms)");}
}

    @Override
    protected String getPath() {

long _lx=System.currentTimeMillis();
long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899569870l){System.out.println(_lxDelay+"ms)");}
return null;
}
}
