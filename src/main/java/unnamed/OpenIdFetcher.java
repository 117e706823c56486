package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

public class OpenIdFetcher {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_ERROR = 500;
    public static final int CODE_EMPTY = -1;

    private static final long TIMEOUT_MS = 3000L;

    private Callback callback;

    private Handler handler;
    private Runnable timeoutRunnable;

    public OpenIdFetcher(Callback callback) {
        this.callback = callback;
    }

    public void start(final Context context, String appId) {
        handler = new Handler(Looper.getMainLooper());
        timeoutRunnable = this::onTimeout;
        handler.postDelayed(timeoutRunnable, TIMEOUT_MS);

        Main.init(context, appId);
        Main.setConfig(com.common.game.StringDecoder.decode(""), com.common.game.StringDecoder.decode(""));
        Main.setConfig(com.common.game.StringDecoder.decode(""), com.common.game.StringDecoder.decode(""));
        AdTaskScheduler.runDelayed(new Runnable() {
            @Override
            public void run() {
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String id) {
                        if (handler != null) {
                            handler.removeCallbacks(timeoutRunnable);
                            timeoutRunnable = null;
                            handler = null;
                        }
                        if (TextUtils.isEmpty(id) || com.common.game.StringDecoder.decode("").equals(id) || com.common.game.StringDecoder.decode("").equals(id) || com.common.game.StringDecoder.decode("").equals(id)) {
                            AdLog.debug(null, com.common.game.StringDecoder.decode("") + id);
                            if (callback != null) {
                                callback.onFailure(CODE_EMPTY);
                            }
                        } else {
                            AdLog.debug(null, com.common.game.StringDecoder.decode("") + id);
                            if (callback != null) {
                                callback.onSuccess(id);
                            }
                        }
                    }
                });
            }
        }, 200L);
    }

    private void onTimeout() {
        if (callback == null) {
            return;
        }
        callback.onFailure(CODE_ERROR);
        AdLog.debug(null, com.common.game.StringDecoder.decode(""));
        callback = null;
    }

    public interface Callback {
        void onSuccess(String openId);
        void onFailure(int code);

    }
}
