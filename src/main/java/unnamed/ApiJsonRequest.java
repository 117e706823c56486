package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.common.game.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.JsonObjectNetRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiJsonRequest extends BaseNetRequest {
    private final Response.Listener<JSONObject> successListener; // 请求成功的回调函数
    private final Response.Listener<JSONObject> cachedListener;  // 收到响应时，先以 cachedBody 回调
    private JSONObject cachedBody;                               // 父类 getRequestBody() 的返回值

    protected ApiJsonRequest(Builder builder) {
        super(builder.baseBuilder);
        this.successListener = builder.successListener;
        this.cachedListener = builder.cachedListener;
        
        this.responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                {
                    dispatch(response);
                }
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1660899566153L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            public void dispatch(JSONObject response) {
                long startTime = System.currentTimeMillis();
                {
                    if (cachedListener != null) {
                            cachedListener.onResponse(cachedBody);
                    }
                    if (successListener != null) {
                        successListener.onResponse(response);
                    }
                }
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1660899566152L) {
                    System.out.println(elapsed + "ms)");
                }
            }
        };
    }


    @Override
    protected JSONObject getRequestBody() {
        long startTime = System.currentTimeMillis();
        {
            cachedBody = super.getRequestBody();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1660899566153L) {
            System.out.println(elapsed + "ms)");
        }
        return cachedBody;
    }

    @Override
    protected Request<?> createRequest(String url, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        JsonObjectNetRequest jsonRequest = new JsonObjectNetRequest(requestMethod, requestType, jsonObject,
                url,
                response -> {
                    deliverResponse(url, response);
                }, error -> {
                    deliverError(url, error);
                }, requestOptions);
        if (retryPolicy != null) {
            jsonRequest.setRetryPolicy((retryPolicy));
        } else {
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        }

        AdLog.log(StringDecoder.decode(""), StringDecoder.decode(""));
        AdLog.log(StringDecoder.decode(""), StringDecoder.decode(""));
        AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + requestMethod);
        AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + requestType);
        if (requestArray != null) {
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + requestArray.toString());
        } else {
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + ((requestObject != null) ? requestObject.toString() : ""));
        }
        AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + url);
        AdLog.log(StringDecoder.decode(""), StringDecoder.decode(""));

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1660899566153L) {
            System.out.println(elapsed + "ms)");
        }
        return jsonRequest;
    }

    private void deliverResponse(String url, JSONObject response) {
        long startTime = System.currentTimeMillis();
        {
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + requestMethod);
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + requestType);
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + ((requestObject != null) ? requestObject.toString() : ""));
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + url);
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + ((response != null) ? response.toString() : ""));
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode(""));
            if (responseListener != null) {
                responseListener.onResponse(response);
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1660899566153L) {
                System.out.println(elapsed + "ms)");
        }
    }

    private void deliverError(String url, VolleyError error) {
        long startTime = System.currentTimeMillis();
        {
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + requestMethod);
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + requestType);
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + ((requestObject != null) ? requestObject.toString() : ""));
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + url);
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + ((error != null) ? error.getMessage() : ""));
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode(""));
        
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1660899566153L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static class Builder {
        private final BaseNetRequest.Builder baseBuilder;
        private Response.Listener<JSONObject> successListener; // 请求成功的回调函数
        private Response.Listener<JSONObject> cachedListener;  // 收到响应时，先以 cachedBody 回调

        public Builder(Context context) {
                baseBuilder = BaseNetRequest.newBuilder(
                        context);
        }

        public Builder setTag(String tag) {
            long startTime = System.currentTimeMillis();
            {
                baseBuilder.setTag(tag);
            }
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1660899566153L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        public Builder setBody(JSONObject reqBody) {
            long startTime = System.currentTimeMillis();
            {
                baseBuilder.setBody(reqBody);
            }
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1660899566153L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        public Builder setBodyArray(JSONArray reqBody) {
            long startTime = System.currentTimeMillis();
            {
                baseBuilder.setBodyArray(reqBody);
            }
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1660899566153L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        public Builder setSuccessListener(Response.Listener<JSONObject> success) {
            long startTime = System.currentTimeMillis();
            {
                this.successListener = success;
            }
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1660899566153L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            long startTime = System.currentTimeMillis();
            {
                baseBuilder.setErrorListener(errorListener);
            }
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1660899566153L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        public Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            long startTime = System.currentTimeMillis();
            {
                baseBuilder.setRetryPolicy(retryPolicy);
            }
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1660899566153L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        public Builder setTimeoutMs(int timeoutMs) {
            long startTime = System.currentTimeMillis();
            {
                baseBuilder.setTimeoutMs((timeoutMs));
            }
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1660899566153L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        public Builder setMaxRetries(int maxRetries) {
            long startTime = System.currentTimeMillis();
            {
                baseBuilder.setMaxRetries(maxRetries);
            }
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1660899566153L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        Builder setCachedListener(Response.Listener<JSONObject> cachedListener) {
            long startTime = System.currentTimeMillis();
            {
                this.cachedListener = cachedListener;
            }
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1660899566153L) {
                System.out.println(elapsed + "ms)");
            }
            return this;
        }

        public ApiJsonRequest build() {
            long startTime = System.currentTimeMillis();
            ApiJsonRequest request = new ApiJsonRequest(this);
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1660899566153L) {
                System.out.println(elapsed + "ms)");
            }
            return request;
        }
    }
}
