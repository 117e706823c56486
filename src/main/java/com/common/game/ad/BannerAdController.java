package com.common.game.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.ext.SimpleAdListenerExt;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdTaskScheduler;

public class BannerAdController {
    private static final String logTag=com.common.game.StringDecoder.decode("");
    private boolean destroyed;
    private Activity activity;
    private ViewGroup container;
    private HashMap<String,AdWorkerExt> adWorkers =new HashMap<>();
    private HashMap<String,Boolean> loadedFlags=new HashMap<>();

    public BannerAdController(ViewGroup container,Activity activity){
        this.container =container;
        this.activity=activity;
    }
    public void loadBanner(JSONObject jsonObject, ResultCallback resultCallback) throws JSONException {
        if(jsonObject==null|| activity ==null||container==null){
            return;
        }
        LogUtils.e(logTag,com.common.game.StringDecoder.decode(""));
        String adId = jsonObject.optString(com.common.game.StringDecoder.decode(""));
        final int marginLeft=jsonObject.optInt(com.common.game.StringDecoder.decode(""));
        jsonObject.optInt(com.common.game.StringDecoder.decode(""));
        final JSONObject result=new JSONObject();
        result.put(com.common.game.StringDecoder.decode(""),adId);
        AdWorkerExt adWorkerExt = this.adWorkers.get(adId);
        loadedFlags.put(adId,false);
        if(adWorkerExt==null) {
            final FrameLayout adLayout = new FrameLayout(activity);
            adLayout.setVisibility(View.INVISIBLE);
            container.addView(adLayout,  marginLeft, ViewGroup.LayoutParams.WRAP_CONTENT);
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(adLayout);
            adWorkerExt = new AdWorkerExt(activity,new SceneAdRequest(adId), params);
            adWorkers.put(adId, adWorkerExt);
        }
        adWorkerExt.setAdListener(new SimpleAdListenerExt() {
            @Override
            public void onAdLoaded() {
                if(destroyed){
                    return;
                }
                LogUtils.e(logTag,com.common.game.StringDecoder.decode(""));
                final AdWorkerExt loadedWorker=adWorkers.get(adId);
                if(loadedFlags.containsKey(adId)&&loadedFlags.get(adId)) {
                    return;
                }
                loadedFlags.put(adId,true);
                try {
                    result.put(com.common.game.StringDecoder.decode(""),1);
                    if(loadedWorker!=null){
                        if(loadedWorker.getAdInfo()!=null) {
                            result.put(com.common.game.StringDecoder.decode(""),loadedWorker.getAdInfo().getEcpm());
                        }
                    }
                } catch (JSONException e) {
                }
                if(null!=resultCallback) {
                    resultCallback.call(result.toString());
                }

                if(null!=loadedWorker) {
                    AdWorkerParams params = loadedWorker.getParams();
                    if (container == null) {
                        //已经销毁
                        return;
                    }
                    if (params != null) {
                        ViewGroup layout = params.getBannerContainer();
                        if (null != layout) {
                            loadedWorker.show(activity);
                            layout.post(()->waitForLayout(result, layout, adId, resultCallback));
                        }
                    }
                }
            }

            // Reports the banner size at once, or after its first layout if it has no height yet
            private static void waitForLayout(JSONObject result, ViewGroup layout, String adId, ResultCallback resultCallback) {
                try {
                    result.put(com.common.game.StringDecoder.decode(""), 9);
                    int height = layout.getHeight();
                    int width = layout.getWidth();
                    if (height <= 0) {
                        LogUtils.e(logTag, com.common.game.StringDecoder.decode(""));
                        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> applyLayout(layout, result, adId, resultCallback);
                        Object originListener = layout.getTag();
                        if (originListener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                            layout.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) originListener);
                        }
                        layout.setTag(layoutListener);
                        layout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                    } else {
                        result.put(com.common.game.StringDecoder.decode(""), width);
                        result.put(com.common.game.StringDecoder.decode(""), height);
                        LogUtils.e(logTag, com.common.game.StringDecoder.decode("") + adId + com.common.game.StringDecoder.decode("") + width + com.common.game.StringDecoder.decode("") + height);
                        if (null != resultCallback) {
                            resultCallback.call(result.toString());
                        }
                    }
                } catch (JSONException e) {
                }
            }

            private static void applyLayout(ViewGroup layout,JSONObject result, String adId,  ResultCallback resultCallback) {
                int width = layout.getWidth();
                int height = layout.getHeight();
                if (height >10) {
                    try {
                        result.put(com.common.game.StringDecoder.decode(""), width);
                        result.put(com.common.game.StringDecoder.decode(""), height);
                        LogUtils.e(logTag, com.common.game.StringDecoder.decode("") + adId + com.common.game.StringDecoder.decode("") + width + com.common.game.StringDecoder.decode("") + height);
                        if (null != resultCallback) {
                            resultCallback.call(result.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Object originListener = layout.getTag();
                    if (originListener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                        layout.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) originListener);
                        layout.setTag(null);
                    }
                }
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed(String s) {
                if(destroyed){
                    return;
                }
                try {
                    result.put(com.common.game.StringDecoder.decode(""),2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(null!=resultCallback){
                    resultCallback.call(result.toString());
                }
                LogUtils.e(logTag,com.common.game.StringDecoder.decode("")+s);
            }

            @Override
            public void onAdClicked() {
                LogUtils.e(logTag,com.common.game.StringDecoder.decode(""));
            }

            @Override
            public void onAdShowed() {
                try {
                    result.put(com.common.game.StringDecoder.decode(""),4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(null!=resultCallback){
                    resultCallback.call(result.toString());
                }
                LogUtils.e(logTag,com.common.game.StringDecoder.decode(""));
            }
        });
        adWorkerExt.load();
    }
    public void updateBanner(JSONObject jsonObject) throws JSONException {
        if(jsonObject==null){
            return;
        }
        LogUtils.e(logTag,com.common.game.StringDecoder.decode(""));
        String adId = jsonObject.optString(com.common.game.StringDecoder.decode(""));
        AdWorkerExt adWorkerExt = this.adWorkers.get(adId);
        if(adWorkerExt!=null&&loadedFlags.get(adId)){
            AdTaskScheduler.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if(destroyed){
                        return;
                    }
                    AdWorkerParams params=adWorkerExt.getParams();
                    if(params==null){
                        return;
                    }
                    ViewGroup adLayout= params.getBannerContainer();
                    if(adLayout==null){
                        return;
                    }
                    int hideHeight=jsonObject.optInt(com.common.game.StringDecoder.decode(""));
                    int viewHeight=adLayout.getHeight();
                    int viewWidth=adLayout.getWidth();
                    int marginLeft= jsonObject.optInt(com.common.game.StringDecoder.decode(""));
                    int marginBottom= jsonObject.optInt(com.common.game.StringDecoder.decode(""));
                    boolean moveDown=jsonObject.optBoolean(com.common.game.StringDecoder.decode(""));
                    boolean centerX=jsonObject.optBoolean(com.common.game.StringDecoder.decode(""));
                    if(centerX){
                        marginLeft=(QMUIDisplayHelper.getUsefulScreenWidth(adLayout)-viewWidth)/2;
                    }
                    if(moveDown){
                        marginBottom= QMUIDisplayHelper.getUsefulScreenHeight(adLayout)-viewHeight;
                    }
                    if(hideHeight>0&&viewHeight>hideHeight){
                        // Scale the banner down to the requested height
                        float scale=1.0f*hideHeight/viewHeight;
                        adLayout.setScaleX(scale);
                        adLayout.setScaleY(scale);
                        if(moveDown) {
                            marginBottom += (viewHeight - hideHeight) / 2;
                        }else{
                            marginBottom -= (viewHeight - hideHeight) / 2;
                        }
                    }
                    adLayout.animate().setDuration(0).x(marginLeft).y(marginBottom).start();
                    adLayout.setVisibility(View.VISIBLE);
                }
            }, false);

        }
    }

    public void removeBanner(JSONObject jsonObject) throws JSONException {
         AdTaskScheduler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if(destroyed){
                    return;
                }
                if(adWorkers ==null||container==null){
                    return;
                }
                String adId = jsonObject.optString(com.common.game.StringDecoder.decode(""));
                AdWorkerExt adWorkerExt = adWorkers.get(adId);
                if(adWorkerExt!=null){
                    ViewGroup originLayout= adWorkerExt.getParams().getBannerContainer();
                    if(originLayout!=null){
                        originLayout.removeAllViews();
                        BannerAdController.this.container.removeView(originLayout);
                    }
                    adWorkerExt.destroy();
                    adWorkers.remove(adId);
                }
            }
        }, false);

    }

    public void destroy() {
        destroyed=true;
       for (AdWorkerExt worker : adWorkers.values()) {
           ViewGroup layout = worker.getParams().getBannerContainer();
           if (layout.getTag() instanceof ViewTreeObserver.OnGlobalLayoutListener) {
               layout.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) layout.getTag());
           }
           worker.destroy();
       }
       if(container!=null) {
           container.removeAllViews();
       }
       container = null;
       if(adWorkers!=null){
           adWorkers.clear();
       }

    }
}
