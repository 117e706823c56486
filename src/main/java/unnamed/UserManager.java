package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.common.account.CoinBean;
import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.common.account.UserInfoEvent;
import com.telmeno.core.base.net.CallbackUtils;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.RequestBuilder;
import com.telmeno.core.base.net.UrlHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserManager {
    private static volatile UserManager instance;

    private Context appContext;
    private ActionApi actionApi;

    private volatile UserInfoBean userInfo;

    private UserManager(Context context) {
        appContext = context.getApplicationContext();
        actionApi = new ActionApi(appContext);
    }

    public static UserManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager(context);
                }
            }
        }
        return instance;
    }

    public UserInfoBean getUserInfo() {
        synchronized (CoinBean.class) {
            return userInfo;
        }
    }

    private void setUserInfo(UserInfoBean userInfo) {
        if (userInfo != null) {
            synchronized (CoinBean.class) {
                this.userInfo = userInfo;
            }
        }
    }

    public void fetchUserInfo() {
        EventBus.getDefault().post(new UserInfoEvent(1));
        actionApi.fetchAccount(response -> onFetchUserInfo(response),
                error -> onFetchUserInfoError(error));
    }

    private void onFetchUserInfo(JSONObject response) {
        UserInfoBean user = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(user);
        EventBus.getDefault().post(new UserInfoEvent(2, user));
    }

    private static void onFetchUserInfoError(VolleyError error) {
        EventBus.getDefault().post(new UserInfoEvent(3));
    }

    public void requestUserInfo(NetCallback<UserInfoBean> callback) {
        actionApi.fetchAccount(response -> onRequestUserInfo(callback, response),
                error -> onRequestUserInfoError(callback, error));
    }

    private void onRequestUserInfo(NetCallback callback, JSONObject response) {
        UserInfoBean user = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(user);
        CallbackUtils.notifySuccess(callback, user);
    }

    private static void onRequestUserInfoError(NetCallback callback, VolleyError error) {
        CallbackUtils.notifyFail(callback, error.getMessage());
    }

    public void postUserInfo(NetCallback<UserInfoBean> callback) {
        JSONObject jsonObject = new JSONObject();
        RequestBuilder.newBuilder(appContext)
                .method(Request.Method.GET)
                .json(jsonObject)
                .url(UrlHelper.buildUrl(UrlHelper.getBaseHost(),
                        com.common.game.StringDecoder.decode(""),
                        com.common.game.StringDecoder.decode("")))
                .success((Response.Listener<JSONObject>) response -> onPostUserInfo(callback, response))
                .fail(error -> onPostUserInfoError(callback, error))
                .build()
                .request();
    }

    private static void onPostUserInfo(NetCallback callback, JSONObject response) {
        UserInfoBean user = JSON.parseObject(response.toString(), UserInfoBean.class);
        CallbackUtils.notifySuccess(callback, user);
    }

    private static void onPostUserInfoError(NetCallback callback, VolleyError error) {
        CallbackUtils.notifyFail(callback, error.getMessage());
    }

    public void postAction(final int actionType, final int bookId, String action, UserCallback callback) {
        EventBus.getDefault().post(new UserInfoEvent(11));
        actionApi.postAction(actionType, bookId, action,
                response -> onPostAction(callback, response),
                error -> onPostActionError(callback, error));
    }

    private void onPostAction(UserCallback callback, JSONObject response) {
        UserInfoBean user = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(user);
        EventBus.getDefault().post(new UserInfoEvent(12, user));
        if (callback != null) {
            AdTaskScheduler.execute(() -> notifyUserInfo(callback, user));
        }
    }

    private static void notifyUserInfo(UserCallback callback, UserInfoBean user) {
        callback.onSuccess(user);
    }

    private static void onPostActionError(UserCallback callback, VolleyError error) {
        EventBus.getDefault().post(new UserInfoEvent(13, error.getMessage()));
        if (callback != null) {
            AdTaskScheduler.execute(() -> notifyLoginError(callback, error));
        }
    }

    private static void notifyLoginError(UserCallback callback, VolleyError error) {
        callback.onError(error.getMessage());
    }

    public void postSummary(int actionType, int bookId, String action) {
        EventBus.getDefault().post(new UserInfoEvent(21));

        actionApi.postSummary(actionType, bookId, action,
                response -> onPostSummary(response),
                error -> onPostSummaryError(error));
    }

    private void onPostSummary(JSONObject response) {
        UserInfoBean user = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(user);
        EventBus.getDefault().post(new UserInfoEvent(22, user));
    }

    private static void onPostSummaryError(VolleyError error) {
        EventBus.getDefault().post(new UserInfoEvent(23));
    }
}
