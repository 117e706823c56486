package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetUrlUtils;

import org.json.JSONObject;

/**
 * 提现服务API客户端
 * 封装与提现服务后台的网络请求
 */
public class WithdrawApiClient extends BaseNetClient {

    private static final String TAG = com.common.game.StringDecoder.decode("");

    /**
     * 构造函数
     * @param context 上下文
     */
    public WithdrawApiClient(Context context) {
        super(context);

    }

    @Override
    protected String getPath() {
        long startTime = System.currentTimeMillis();
        String result = com.common.game.StringDecoder.decode("");
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574945L) {
            System.out.println(resultTime + "ms)");
        }
        return result;
    }

    /**
     * 请求提现数据
     *
     * @param channel 渠道
     */
    public void queryWithdrawInfo(String channel, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(com.common.game.StringDecoder.decode("") );
        JSONObject postData = null;

        try {
            postData = new JSONObject();
            postData.put(com.common.game.StringDecoder.decode("") , channel);

            newRequestBuilder()
                    .url(url)
                    .json(postData)
                    .successListener(listener)
                    .errorListener(errorListener)
                    .method(Request.Method.POST)
                    .retryCount(1)
                    .build(  )
                    .send();


        } catch (Exception e) {
            AdLog.error(TAG, e);
            e.printStackTrace();
        }
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574945L) {
            System.out.println(resultTime + "ms)");
        }
    }

    /**
     * 获取用户提现状态
     *
     * @param userId 用户ID
     */
    public void queryWithdrawStatus(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = NetUrlUtils.joinUrl(NetUrlUtils.getHost(),com.common.game.StringDecoder.decode(""), com.common.game.StringDecoder.decode(""));
        JSONObject postData = null;
        try {
            postData = new JSONObject();
            postData.put(com.common.game.StringDecoder.decode(""), userId);
            newRequestBuilder()
                    .url(url)
                    .json(postData)
                    .successListener(listener)
                    .errorListener(errorListener)
                    .method(Request.Method.POST)
                    .build(  )
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574945L) {
            System.out.println(resultTime + "ms)");
        }
    }

    /**
     * 获取用户提现记录
     *
     * @param userId 用户ID
     */
    public void queryWithdrawRecord(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener  errorListener) {
        long startTime = System.currentTimeMillis();
        String url = NetUrlUtils.joinUrl(NetUrlUtils.getHost(),com.common.game.StringDecoder.decode(""), com.common.game.StringDecoder.decode(""));
        JSONObject postData = null;
        try {
            postData = new JSONObject();
            postData.put(com.common.game.StringDecoder.decode(""), userId);
            newRequestBuilder()
                    .url(url)
                    .json(postData)
                    .successListener(listener)
                    .errorListener(errorListener)
                    .method(Request.Method.POST)
                    .build(  )
                    .send();

        } catch (Exception e) {
            e.printStackTrace();
        }
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574945L) {
            System.out.println(resultTime + "ms)");
        }
    }

    /**
     * 提现
     */
    public   void requestWithdrawWithAccount(String account, String userId, Response.Listener<JSONObject> listener, Response.ErrorListener  errorListener) {
        long startTime = System.currentTimeMillis();
        String url = NetUrlUtils.joinUrl(NetUrlUtils.getHost(),com.common.game.StringDecoder.decode(""), com.common.game.StringDecoder.decode(""));
        JSONObject postData = null;
        try {
            postData = new JSONObject();
            postData.put(com.common.game.StringDecoder.decode(""), account);
            postData.put(com.common.game.StringDecoder.decode("") , userId);
            newRequestBuilder()
                    .url(url)
                    .json(postData)
                    .successListener(listener)
                    .errorListener(errorListener)
                    .method(Request.Method.POST)
                    .build(  )
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574945L) {
            System.out.println(resultTime + "ms)");
        }
    }

    /**
     * 提现
     */
    public   void requestWithdrawWithAmount(int amount, String account, String userId, Response.Listener<JSONObject> listener, Response.ErrorListener  errorListener) {
        long startTime = System.currentTimeMillis();
        String url = NetUrlUtils.joinUrl(NetUrlUtils.getHost(),com.common.game.StringDecoder.decode(""), com.common.game.StringDecoder.decode(""));
        JSONObject postData = null;
        try {
            postData = new JSONObject();
            postData.put(com.common.game.StringDecoder.decode(""), account);
            postData.put(com.common.game.StringDecoder.decode("") , userId);
            postData.put(com.common.game.StringDecoder.decode(""), amount);
            newRequestBuilder()
                    .url(url)
                    .json(postData)
                    .successListener(listener)
                    .errorListener(errorListener)
                    .method(Request.Method.POST)
                    .build(  )
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574945L) {
            System.out.println(resultTime + "ms)");
        }
    }
    

}
