package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.SdkConfig;
import com.telmeno.core.base.net.NetErrorHandler;
import com.telmeno.core.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 提现管理器
 * 负责处理提现相关的业务逻辑
 */
public class WithdrawManager {

    private static volatile WithdrawManager instance;
    private Context context;
    private WithdrawApiClient apiClient;

    /**
     * 私有构造函数
     * @param context 应用上下文
     */
    private WithdrawManager(Context context) {
        this.context = context.getApplicationContext();
        this.apiClient = new WithdrawApiClient(context.getApplicationContext());
    }

    /**
     * 获取单例实例
     * @param context 应用上下文
     * @return WithdrawManager 实例
     */
    public static WithdrawManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (WithdrawApiClient.class) {
                if (instance == null) {
                    instance = new WithdrawManager(context);
                }
            }
        }

        WithdrawManager result = instance;
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574944L) {
            System.out.println(resultTime + "ms)");
        }
        return result;
    }

    /**
     * 请求提现信息
     */
    public void requestWithdrawInfo() {
        long startTime = System.currentTimeMillis();
        String channel = SdkConfig.getChannel();

        // 发送开始请求事件
        EventBus.getDefault().post(new WithdrawEvent(1));

        apiClient.queryWithdrawInfo(channel, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                handleResponse(response);
                long resultTime = System.currentTimeMillis() - startTime;
                if (resultTime > 1660899574944L) {
                    System.out.println(resultTime + "ms)");
                }
            }

            public void handleResponse(JSONObject jsonObject) {
                long startTime = System.currentTimeMillis();
                // 发送成功事件
                WithdrawBean withdrawBean = JSON.parseObject(jsonObject.toString(), WithdrawBean.class);
                EventBus.getDefault().post(new WithdrawEvent(2, withdrawBean));

                // 如果有消息，显示Toast
                if (!TextUtils.isEmpty(withdrawBean.getMsg())) {
                    ToastCompat.makeText(
                            context,
                            withdrawBean.getMsg(),
                            Toast.LENGTH_SHORT
                    ).show();
                }
                long resultTime = System.currentTimeMillis() - startTime;
                if (resultTime > 1660899574944L) {
                    System.out.println(resultTime + "ms)");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                NetErrorHandler.handle(context, error);

                // 发送失败事件
                EventBus.getDefault().post(new WithdrawEvent(3));
                long resultTime = System.currentTimeMillis() - startTime;
                if (resultTime > 1660899574944L) {
                    System.out.println(resultTime + "ms)");
                }
            }
        });
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1660899574944L) {
            System.out.println(resultTime + "ms)");
        }
    }
}
