package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.common.game.StringDecoder;
import com.telmeno.core.adcore.core.SdkEnvironment;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.utils.MmkvUtils;
import com.telmeno.core.base.utils.ServerTimeUtils;
import com.telmeno.core.deviceActivate.DeviceActivator;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {
    private final AccountApi2 accountApi;
    private WxUserLoginResult userInfo;
    private boolean bindWeixin;
    private boolean bindAli;
    private final List<Response.Listener<WxUserLoginResult>> successCallbacks;
    private final List<Response.ErrorListener> errorCallbacks;
    private static final String storeName = StringDecoder.decode("");
    private static final String serverTimeKey = StringDecoder.decode("");
    private static final String timeStampKey = StringDecoder.decode("");
    private long serverTime;
    private long timeStamp;

    public LoginManager(Context context) {
        accountApi = new AccountApi2(context);
        successCallbacks = new CopyOnWriteArrayList<>();
        errorCallbacks = new CopyOnWriteArrayList<>();
        MMKV kv = MmkvUtils.getMmkv(storeName);
        serverTime = kv.decodeLong(serverTimeKey);
        timeStamp = kv.decodeLong(timeStampKey);
    }

    public void fetchUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        if (userInfo != null) {
            if (listener != null) {
                listener.onResponse(userInfo);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575443L) {
                System.out.println(elapsed + "ms)");
                return;
            }
            return;
        } else {
            if (successCallbacks.isEmpty() && errorCallbacks.isEmpty()) {
                if (listener != null) {
                    successCallbacks.add(listener);
                }
                if (errorListener != null) {
                    errorCallbacks.add(errorListener);
                }
                accountApi.postRefresh(this::onUserInfoResponse, this::onUserInfoError);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1660899575443L) {
                    System.out.println(elapsed + "ms)");
                }
            } else {
                // A request is already in flight; the callbacks are served when it completes.
                if (listener != null) {
                    successCallbacks.add(listener);
                }
                if (errorListener != null) {
                    errorCallbacks.add(errorListener);
                }
                AdLog.debug(null, StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1660899575443L) {
                    System.out.println(elapsed + "ms)");
                }
            }
        }
    }

    private void onUserInfoResponse(JSONObject response) {
        long startTime = System.currentTimeMillis();
        userInfo = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        if (userInfo != null) {
            DeviceActivator.getInstance().setLoginState(true);
            bindWeixin = userInfo.isBindWeixinFlag();
            bindAli = userInfo.isBindAliFlag();
            ServerTimeUtils.updateServerTime(userInfo.getCurrentTimeStamp());
            saveServerTime(userInfo.getCtime());
        }
        for (Response.Listener<WxUserLoginResult> listener : successCallbacks) {
            if (listener != null) {
                listener.onResponse(userInfo);
            }
        }
        successCallbacks.clear();
        errorCallbacks.clear();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575443L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void onUserInfoError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        DeviceActivator.getInstance().setLoginState(false);
        for (Response.ErrorListener listener : errorCallbacks) {
            if (listener != null) {
                listener.onErrorResponse(error);
            }
        }
        successCallbacks.clear();
        errorCallbacks.clear();
        reportError(error);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575443L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void fetchWithKey(String key, Response.Listener<org.json.JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        if (userInfo == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575443L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), key);
        accountApi.postWithParams(params, listener, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575443L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void refreshUserInfo(final Response.Listener<WxUserLoginResult> listener, final Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        accountApi.requestUserInfo(response -> {
            deliverUserInfo(listener, response);
        }, error -> {
            deliverUserInfoError(listener, errorListener, error);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575443L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private static void deliverUserInfo(Response.Listener listener, JSONObject response) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onResponse(JSON.parseObject(response.toString(), WxUserLoginResult.class));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575443L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private static void deliverUserInfoError(Response.Listener listener, Response.ErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (errorListener != null) {
            AdLog.warn(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
            errorListener.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575443L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void loginWithWeixin(WxLoginResult wxLoginResult, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        if (wxLoginResult == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575443L) {
                System.out.println(elapsed + "ms)");
                return;
            }
            return;
        } else {
            WxLoginResult.UserInfo userInfo = wxLoginResult.getUserInfo();
            String nickName = userInfo != null ? userInfo.getNickName() : "";
            String avatarUrl = userInfo != null ? userInfo.getIconUrl() : "";
            accountApi.loginByWeixin(avatarUrl, nickName, wxLoginResult.getOpenId(), wxLoginResult.getUnionId(), response -> {
                onWeixinLoginResponse(listener, response);
            }, error -> {
                deliverLoginError(errorListener, error);
            });
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575443L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    private void onWeixinLoginResponse(Response.Listener listener, JSONObject response) {
        long startTime = System.currentTimeMillis();
        AdLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + response);
        userInfo = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveServerTime(userInfo.getCtime());
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            bindWeixin = true;
        }
        if (listener != null) {
            listener.onResponse(userInfo);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575443L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private static void deliverLoginError(Response.ErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        AdLog.error(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575443L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void fetchWithToken(String token, Response.Listener<org.json.JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        if (userInfo == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575443L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), token);
        accountApi.postWithParams(params, listener, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575443L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void bindWeixinAccount(String iconUrl, String nickName, String openId, String unionId) {
        long startTime = System.currentTimeMillis();
        if (bindWeixin) {
            AdLog.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575443L) {
                System.out.println(elapsed + "ms)");
                return;
            }
            return;
        } else {
            accountApi.loginByWeixin(iconUrl, nickName, openId, unionId, this::onBindWeixinResponse, LoginManager::logError);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575443L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    private void onBindWeixinResponse(JSONObject response) {
        long startTime = System.currentTimeMillis();
        AdLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + response);
        userInfo = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        saveServerTime(userInfo.getCtime());
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            bindWeixin = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575443L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private static void logError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        AdLog.error(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575443L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void bindAliUser(String userId) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(userId) && userInfo != null) {
            userInfo.setAliUserId(userId);
            userInfo.setBindAliFlag(true);
            bindAli = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575443L) {
                System.out.println(elapsed + "ms)");
                return;
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575443L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public boolean isWeixinBound() {
        long startTime = System.currentTimeMillis();
        boolean bound = bindWeixin;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575443L) {
            System.out.println(elapsed + "ms)");
        }
        return bound;
    }

    public boolean isAliBound() {
        long startTime = System.currentTimeMillis();
        boolean bound = bindAli;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575443L) {
            System.out.println(elapsed + "ms)");
        }
        return bound;
    }

    public WxUserLoginResult getUserInfo() {
        long startTime = System.currentTimeMillis();
        WxUserLoginResult result = userInfo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575443L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public long getServerTime() {
        long startTime = System.currentTimeMillis();
        long result = serverTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575443L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    private void saveServerTime(long serverTime) {
        long startTime = System.currentTimeMillis();
        if (serverTime == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575443L) {
                System.out.println(elapsed + "ms)");
                return;
            }
            return;
        } else {
            this.serverTime = serverTime;
            MmkvUtils.getMmkv(storeName).encode(serverTimeKey, this.serverTime);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575443L) {
                System.out.println(elapsed + "ms)");
                return;
            }
            return;
        }
    }

    public void setTimeStamp(long ts) {
        long startTime = System.currentTimeMillis();
        if (ts == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575443L) {
                System.out.println(elapsed + "ms)");
                return;
            }
            return;
        } else {
            timeStamp = ts;
            MmkvUtils.getMmkv(storeName).encode(timeStampKey, timeStamp);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575443L) {
                System.out.println(elapsed + "ms)");
                return;
            }
            return;
        }
    }

    public long getTimeStamp() {
        long startTime = System.currentTimeMillis();
        long stored = timeStamp;
        if (stored > 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575443L) {
                System.out.println(elapsed + "ms)");
            }
            return stored;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575443L) {
            System.out.println(elapsed + "ms)");
        }
        return serverTime;
    }

    public static void reportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        int errorCode = 500;
        String errorMsg;
        if (error instanceof StarbabaServerError) {
            StarbabaServerError serverError = (StarbabaServerError) error;
            errorCode = serverError.getErrorCode();
            errorMsg = serverError.getMessage();
        } else {
            errorMsg = error.getMessage();
        }
        JSONObject customData = new JSONObject();
        try {
            customData.put(StringDecoder.decode(""), errorCode);
            customData.put(StringDecoder.decode(""), errorMsg);
            customData.put(StringDecoder.decode(""), DeviceInfoHelper.getInfo(SdkEnvironment.getContext()));
            customData.put(StringDecoder.decode(""), NetworkTypeHelper.getNetworkType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.getInstance(SdkEnvironment.getContext())
                .report(StringDecoder.decode(""), customData);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575443L) {
            System.out.println(elapsed + "ms)");
        }
    }
}
