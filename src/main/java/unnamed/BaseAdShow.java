package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.common.game.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.ext.IAdListenerExt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdShow<T> {
    protected static final String logTag = StringDecoder.decode("");
    protected List<String> idList;
    protected T adData;
    protected AdStyle adStyle;
    protected IAdListenerExt adListener;
    protected Handler handler;
    private boolean isBound;

    public BaseAdShow(T adData, IAdListenerExt adListener) {
        this.adData = adData;
        this.setAdListener(adListener);
        this.handler = new Handler(Looper.getMainLooper());
        this.isBound = false;
    }

    public void setAdStyle(AdStyle adStyle) {
        this.adStyle = adStyle;
    }

    public void notifyAdShowed() {
        AdTaskScheduler.runOnMainThread(this::dispatchAdShowed, false);
    }

    private void dispatchAdShowed() {
        if (this.adListener != null) {
            this.adListener.onAdShowed();
        }

    }

    public void notifyAdClicked() {
        AdTaskScheduler.runOnMainThread(this::dispatchAdClicked, false);
    }

    private void dispatchAdClicked() {
        if (this.adListener != null) {
            this.adListener.onAdClicked();
        }

    }

    public void notifyShowFailed(ErrorInfo errorInfo) {
        AdTaskScheduler.runOnMainThread(() -> {
            this.dispatchShowFailed(errorInfo);
        }, false);
    }

    private void dispatchShowFailed(ErrorInfo errorInfo) {
        if (this.adListener != null) {
            if (this.adListener instanceof IAdListenerExt) {
                this.adListener.onAdShowFailed(errorInfo);
            } else {
                this.adListener.onAdShowFailed();
            }
        }

    }

    public void showInView(ViewGroup adParentViewGroup, View nativeMediaView) {
        this.onBindView(adParentViewGroup, nativeMediaView);
        // Fallback binding after a short delay; bindViews cancels it when called earlier
        this.handler.postDelayed(() -> {
            this.bindSingleView(nativeMediaView, adParentViewGroup);
        }, 200L);
    }

    private void bindSingleView(View nativeView, ViewGroup adParentViewGroup) {
        List<View> clickViews = new ArrayList();
        clickViews.add(nativeView);
        this.bindViews(adParentViewGroup, clickViews);
        AdLog.logWarn(null, StringDecoder.decode(""));
    }

    public void bindViews(ViewGroup adParentViewGroup, List<View> clickViews) {
        this.handler.removeCallbacksAndMessages(null);
        if (!this.isBound) {
            this.isBound = true;
            this.onBindViews(adParentViewGroup, clickViews);
        } else {
            AdLog.logWarn(null, StringDecoder.decode(""));
        }

    }

    public IAdListenerExt getAdListener() {
        return this.adListener;
    }

    public void setAdListener(IAdListenerExt adListener) {
        this.adListener = adListener;
    }

    public abstract boolean isReady();

    public abstract String getPlatformName();

    public abstract String getSourceName();

    public abstract String getAdStyle();

    public abstract String getAdId();

    public abstract String getAdPosId();

    public abstract String getCodeId();

    public abstract List<String> getSourceIds();

    public abstract int getLayoutId();

    public abstract View getAdView();

    protected void onBindView(ViewGroup adParentViewGroup, View clickView) {
    }

    protected void onBindViews(ViewGroup adParentViewGroup, List<View> clickViews) {
    }

    public abstract void loadAd();

    public String getAdTitle() {
        return null;
    }

    public String getAdDescription() {
        return null;
    }

    public String getAdIconUrl() {
        return null;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), this.getAdId());
            jsonObject.put(StringDecoder.decode(""), this.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), this.getCodeId());
            jsonObject.put(StringDecoder.decode(""), this.getSourceIds());
            jsonObject.put(StringDecoder.decode(""), this.getAdStyle());
        } catch (JSONException e) {
        }

        return jsonObject;
    }

    protected int getNativeRenderTagId() {
        return R.id.tag_native_render;
    }

    protected ViewGroup prepareContainer(ViewGroup adParentViewGroup) {
        return null;
    }
}
