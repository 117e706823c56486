package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.encode.AESUtils;
import com.telmeno.core.support.functions.withdraw.ResultListener;
import com.telmeno.core.support.functions.withdraw.data.WithdrawError;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawRequestBuilder extends BaseNetClient implements WithdrawRequest {

    private NetRequest.Builder requestBuilder;
    private JSONObject params;

    private ResultListener<JSONObject> successListener;
    private ResultListener<WithdrawError> failListener;

    public WithdrawRequestBuilder(Context context) {
        super(context);
    }

    @Override
    protected String buildUrl(String path) {
        long startTime = System.currentTimeMillis();
        String result = NetUrlUtils.joinUrl(NetUrlUtils.getHost(), getPath(), path);
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574945L) {
            System.out.println(resultTime + "ms)");
        }
        return result;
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

    public WithdrawRequestBuilder addParam(String key, Object value) {
        long startTime = System.currentTimeMillis();
        checkNotNull(params);
        try {
            params.put(key, value);
        } catch (JSONException e) {
            AdLog.error(com.common.game.StringDecoder.decode(""), e);
        }
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574945L) {
            System.out.println(resultTime + "ms)");
        }
        return this;
    }

    public WithdrawRequestBuilder reset() {
        long startTime = System.currentTimeMillis();
        requestBuilder = newRequestBuilder();
        params = new JSONObject();
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574945L) {
            System.out.println(resultTime + "ms)");
        }
        return this;
    }

    public WithdrawRequestBuilder executeWithSuccess(ResultListener<JSONObject> successListener) {
        long startTime = System.currentTimeMillis();
        if (successListener == null) { 
            long resultTime = System.currentTimeMillis() - startTime;
            if (resultTime > 1660899574945L) {
                System.out.println(resultTime + "ms)");
            }
            return this;
        }

        checkNotNull(requestBuilder);

        this.successListener = successListener;
        requestBuilder.successListener(new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                long startTime = System.currentTimeMillis();
                handleResponse((JSONObject) o);
                long resultTime = System.currentTimeMillis() - startTime;
                if (resultTime > 1660899574945L) {
                    System.out.println(resultTime + "ms)");
                }
            }

            public void handleResponse(JSONObject jsonObject) {
                long startTime = System.currentTimeMillis();
                if (WithdrawRequestBuilder.this.successListener != null) {
                    WithdrawRequestBuilder.this.successListener.onResult(jsonObject);
                }
                long resultTime = System.currentTimeMillis() - startTime;
                if (resultTime > 1660899574945L) {
                    System.out.println(resultTime + "ms)");
                }
            }
        });
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574945L) {
            System.out.println(resultTime + "ms)");
        }
        return this;
    }

    public WithdrawRequestBuilder executeWithFailure(ResultListener<WithdrawError> failListener) {
        long startTime = System.currentTimeMillis();
        if (failListener == null) { 
            long resultTime = System.currentTimeMillis() - startTime;
            if (resultTime > 1660899574945L) {
                System.out.println(resultTime + "ms)");
            }
            return this;
        }

        checkNotNull(requestBuilder);

        this.failListener = failListener;
        requestBuilder.errorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                if (WithdrawRequestBuilder.this.failListener != null) {
                    WithdrawRequestBuilder.this.failListener.onResult(new WithdrawError(
                            11,
                            error.getMessage()
                    ));
                }
                long resultTime = System.currentTimeMillis() - startTime;
                if (resultTime > 1660899574945L) {
                    System.out.println(resultTime + "ms)");
                }
            }
        });
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574945L) {
            System.out.println(resultTime + "ms)");
        }
        return this;
    }

    @Override
    public void withdrawTasks() {
        long startTime = System.currentTimeMillis();
        checkNotNull(requestBuilder);

        String url = buildUrl(com.common.game.StringDecoder.decode(""));
        sendRequest(url);
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574945L) {
            System.out.println(resultTime + "ms)");
        }
    }

    @Override
    public void withdraw() {
        long startTime = System.currentTimeMillis();
        checkNotNull(requestBuilder);

        String url = buildUrl(com.common.game.StringDecoder.decode(""));
        sendRequest(url);
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574945L) {
            System.out.println(resultTime + "ms)");
        }
    }

    @Override
    public void customizeWithdrawApply(int poolId, double amount, int activityId) {
        long startTime = System.currentTimeMillis();
        customizeWithdrawApply(null, poolId, amount, activityId);
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574945L) {
            System.out.println(resultTime + "ms)");
        }
    }

    @Override
    public void customizeWithdrawApply(String transactionId, int res, double withdrawAmount, int batchId) {
        long startTime = System.currentTimeMillis();
        checkNotNull(requestBuilder);

        String url = buildUrl(com.common.game.StringDecoder.decode(""));

        try {
            JSONObject postData = new JSONObject();
            postData.put(com.common.game.StringDecoder.decode(""), res);
            postData.put(com.common.game.StringDecoder.decode(""), withdrawAmount);
            postData.put(com.common.game.StringDecoder.decode(""), batchId);

            if (!TextUtils.isEmpty(transactionId)) {
                postData.put(com.common.game.StringDecoder.decode(""), transactionId);
            }

            String data = postData.toString();
            data = AESUtils.encrypt(data);
            params.put(com.common.game.StringDecoder.decode(""), data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(url);
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574945L) {
            System.out.println(resultTime + "ms)");
        }
    }

    private void sendRequest(String url) {
        long startTime = System.currentTimeMillis();
        requestBuilder
                .method(Request.Method.POST)
                .url(url)
                .json(params)
                .build()
                .send();

        requestBuilder = null;
        params = null;
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574945L) {
            System.out.println(resultTime + "ms)");
        }
    }

    private void checkNotNull(Object obj) {
        long startTime = System.currentTimeMillis();
        if (obj == null) {
            NullPointerException result = new NullPointerException(com.common.game.StringDecoder.decode(""));
            long resultTime = System.currentTimeMillis() - startTime;
            if (resultTime > 1660899574945L) {
                System.out.println(resultTime + "ms)");
            }
            throw result;
        }
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574945L) {
            System.out.println(resultTime + "ms)");
        }
    }

    @Override
    public WithdrawRequest newRequest() {
        long startTime = System.currentTimeMillis();
        WithdrawRequest result = reset();
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574946L) {
            System.out.println(resultTime + "ms)");
        }
        return result;
    }

    @Override
    public WithdrawRequest success(ResultListener successListener) {
        long startTime = System.currentTimeMillis();
        WithdrawRequest result = executeWithSuccess(successListener);
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574946L) {
            System.out.println(resultTime + "ms)");
        }
        return result;
    }

    @Override
    public WithdrawRequest fail(ResultListener failListener) {
        long startTime = System.currentTimeMillis();
        WithdrawRequest result = executeWithFailure(failListener);
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574946L) {
            System.out.println(resultTime + "ms)");
        }
        return result;
    }
}
