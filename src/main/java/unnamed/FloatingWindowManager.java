package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.game.StringDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.Machine;
import com.telmeno.core.adcore.installReminder.data.ConfigData;
import com.telmeno.core.base.net.ResultCallback;

public class FloatingWindowManager {
    private static volatile FloatingWindowManager instance;
    private Context context;

    private FloatingWindowManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FloatingWindowManager getInstance(Context context) {
        long pt = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (FloatingWindowManager.class) {
                    if (instance == null) {
                        instance = new FloatingWindowManager(context);
                    }
                }
            }
            return instance;
        } finally {
            long ct = System.currentTimeMillis();
            if (ct - pt > 1660899575266L) {

                System.out.println((ct - pt) + "ms)");
            }
        }
    }

    private Runnable dismissTask = () -> {
        long pt = System.currentTimeMillis();
        try {
            dismiss();
        } finally {
            long ct = System.currentTimeMillis();
            if (ct - pt > 1660899575266L) {

                System.out.println((ct - pt) + "ms)");
            }
        }
    };

    /**
     * 显示浮窗
     *
     * @param message 需要显示的浮窗文案，为空时使用配置中的文案
     */
    public void showFloatingWindow(String message) {
        long pt = System.currentTimeMillis();
        try {
            ConfigFetcher.getInstance(context).requestConfig(new ResultCallback<ConfigData>() {
                @Override
                public void onSuccess(ConfigData data) {
                    long pt = System.currentTimeMillis();
                    try {
                        if (data.isFloatingSwitch()) {
                            String ms = TextUtils.isEmpty(message) ? data.getFloatingMsg() : message;
                            addFloatingView(ms);
                            AdTaskScheduler.runDelayed(dismissTask, data.getFloatingTime() * 1000);
                        }
                    } finally {
                        long ct = System.currentTimeMillis();
                        if (ct - pt > 1660899575266L) {

                            System.out.println((ct - pt) + "ms)");
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    long pt = System.currentTimeMillis();
                    try {
                    } finally {
                        long ct = System.currentTimeMillis();
                        if (ct - pt > 1660899575266L) {

                            System.out.println((ct - pt) + "ms)");
                        }
                    }
                }
            });
        } finally {
            long ct = System.currentTimeMillis();
            if (ct - pt > 1660899575266L) {

                System.out.println((ct - pt) + "ms)");
            }
        }
    }

    private View floatingView;
    private static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .chunfen(true)
            .yushui(true)
            .build();

    private void addFloatingView(String message) {
        long pt = System.currentTimeMillis();
        try {
            String ms = TextUtils.isEmpty(message)
                    ? StringDecoder.decode("")
                    : message;
            //先移除已展示的浮窗
            dismiss();
            LayoutInflater inflater = LayoutInflater.from(context);
            floatingView = inflater.inflate(R.layout.ssdk_video_ad_floating_window, null);
            TextView textView = (TextView) floatingView.findViewById(R.id.tv_message);
            textView.setText(ms);
            int appIcon = PackageUtils.getAppIconResId(context, context.getPackageName());
            ImageView imageView = (ImageView) floatingView.findViewById(R.id.iv_app_icon);
            imageView.setImageResource(appIcon);

            final WindowManager windowManager = getWindowManager();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.format = PixelFormat.TRANSPARENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.y = DimensionUtils.dpToPx(56.0F);
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
            layoutParams.windowAnimations = 0;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            floatingView.setLayoutParams(layoutParams);
            //展示
            try {
                windowManager.addView(floatingView, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            long ct = System.currentTimeMillis();
            if (ct - pt > 1660899575266L) {

                System.out.println((ct - pt) + "ms)");
            }
        }
    }


    /**
     * 移除已经添加的浮窗
     */
    public void dismiss() {
        long pt = System.currentTimeMillis();
        try {
            final WindowManager windowManager = getWindowManager();
            if (floatingView != null && floatingView.getParent() != null) {
                if (windowManager != null) {
                    try {
                        windowManager.removeView(floatingView);
                    } catch (Exception e) {
                    }
                }
            }
            AdTaskScheduler.remove(dismissTask);
        } finally {
            long ct = System.currentTimeMillis();
            if (ct - pt > 1660899575266L) {

                System.out.println((ct - pt) + "ms)");
            }
        }
    }

    private WindowManager getWindowManager() {
        long pt = System.currentTimeMillis();
        try {
            Activity topActivity = Machine.getTopActivity();
            if (topActivity == null) {
                return null;
            }
            return (WindowManager) topActivity.getSystemService(StringDecoder.decode(""));
        } finally {
            long ct = System.currentTimeMillis();
            if (ct - pt > 1660899575266L) {

                System.out.println((ct - pt) + "ms)");
            }
        }
    }
}
