package com.common.game.ad;

import android.app.Activity;
import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import com.base.widget.AdBigTipsView;
import com.base.widget.AdTipsView;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.ext.IAdListenerExt;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdTaskScheduler;
import unnamed.AnalyticsLogger;

public class AdController {
    private static final String logTag= com.common.game.StringDecoder.decode("");
    private boolean destroyed;
    private Activity activity;
    private AdLoader adLoader;
    HashMap<String, AdWorkerExt> adWorkers =new HashMap();
    HashMap<String, Boolean> adLoaded=new HashMap<>();
    HashMap<String, Boolean> loadingFlags=new HashMap<>();
    HashMap<String,String> bigTipsTexts =new HashMap<>();
    HashMap<String,String> tipsTexts =new HashMap<>();
    private AdBigTipsView bigTipsView;

    private AdTipsView tipsView;
    public AdController( Activity activity){
        this.activity=activity;
        this.adLoader =new AdLoader(activity);
    }
    public void preload(String adId){
        adLoader.load(adId);
    }
    public void preloadWithCallback(String adId,wendu.dsbridgex5.CompletionHandler<String> callback){
        adLoader.preload(adId,callback);
    }
    public void loadAd(JSONObject jsonObject, ResultCallback resultCallback) throws JSONException {
        if(jsonObject==null||adWorkers==null){
            return;
        }
        String adId=jsonObject.optString(com.common.game.StringDecoder.decode(""));
        JSONObject result=new JSONObject();
        result.put(com.common.game.StringDecoder.decode(""),adId);
        if(loadingFlags.containsKey(adId)&& loadingFlags.get(adId)){
            return;
        }
        AnalyticsLogger.INSTANCE.log(adId+com.common.game.StringDecoder.decode(""),logTag);
        AdWorkerExt adWorkerExt=this.adWorkers.get(adId);
        if (adWorkerExt == null) {
            this.adLoaded.put(adId,false);
            IAdListenerExt listener = new IAdListenerExt() {
                @Override
                public void onAdLoaded() {
                    loadingFlags.put(adId, false);
                    adLoaded.put(adId, true);
                    AnalyticsLogger.INSTANCE.log(adId + com.common.game.StringDecoder.decode(""), logTag);
                    try {
                        result.put(com.common.game.StringDecoder.decode(""), 1);
                        AdWorkerExt worker = adWorkers.get(adId);
                        if (worker != null && worker.getAdInfo() != null) {
                            result.put(com.common.game.StringDecoder.decode(""), worker.getAdInfo().getEcpm());
                            if(null!=worker.getSucceedLoader()){
                                AnalyticsLogger.INSTANCE.log(com.common.game.StringDecoder.decode("")+worker.getSucceedLoader().getPositionId(),logTag);
                            }
                        }
                        resultCallback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowed() {
                    AnalyticsLogger.INSTANCE.log(adId + com.common.game.StringDecoder.decode(""), logTag);
                    AdWorkerExt worker = adWorkers.get(adId);
                    try {
                        result.put(com.common.game.StringDecoder.decode(""), 4);
                        resultCallback.call(result.toString());
                        adLoaded.put(adId,false);
                        adWorkers.remove(adId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(null!=worker&&null!=worker.getAdInfo()) {
                        if((worker.getAdInfo().getSourceType()== AdSourceType.REWARD_VIDEO)){
                            if(tipsView==null) {
                                tipsView = new AdTipsView(activity);
                            }
                            if(tipsTexts.containsKey(adId)) {
                                tipsView.show(tipsTexts.get(adId));
                            }else{
                                tipsView.show();
                            }
                            if(bigTipsTexts.containsKey(adId)) {
                                if(bigTipsView==null) {
                                    bigTipsView = new AdBigTipsView(activity);
                                }
                                bigTipsView.show(HtmlCompat.fromHtml(bigTipsTexts.get(adId), HtmlCompat.FROM_HTML_MODE_LEGACY));
                            }
                        }
                    }
                }

                @Override
                public void onAdShowFailed(ErrorInfo info) {
                    AnalyticsLogger.INSTANCE.log(adId + com.common.game.StringDecoder.decode(""), logTag);
                    try {
                        result.put(com.common.game.StringDecoder.decode(""), 5);
                        resultCallback.call(result.toString());
                        adLoaded.put(adId,false);
                        adWorkers.remove(adId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowFailed() {
                    AnalyticsLogger.INSTANCE.log(adId + com.common.game.StringDecoder.decode(""), logTag);
                    try {
                        result.put(com.common.game.StringDecoder.decode(""), 5);
                        resultCallback.call(result.toString());
                        adLoaded.put(adId,false);
                        adWorkers.remove(adId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    AnalyticsLogger.INSTANCE.log(adId + com.common.game.StringDecoder.decode(""), logTag);
                    try {
                        result.put(com.common.game.StringDecoder.decode(""), 6);
                        resultCallback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(tipsView!=null) {
                        tipsView.hide();
                    }
                    if(bigTipsView!=null) {
                        bigTipsView.hide();
                    }
                    bigTipsTexts.remove(adId);
                    tipsTexts.remove(adId);
                }

                @Override
                public void onAdFailed(String s) {
                    AnalyticsLogger.INSTANCE.log(adId + com.common.game.StringDecoder.decode(""), logTag);
                    try {
                        result.put(com.common.game.StringDecoder.decode(""), 2);
                        resultCallback.call(result.toString());
                        loadingFlags.put(adId, false);
                        adLoaded.put(adId, false);
                        adWorkers.remove(adId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {
                    AnalyticsLogger.INSTANCE.log(adId + com.common.game.StringDecoder.decode(""), logTag);
                    try {
                        result.put(com.common.game.StringDecoder.decode(""), 3);
                        resultCallback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoFinish() {
                    AnalyticsLogger.INSTANCE.log(adId+com.common.game.StringDecoder.decode(""),logTag);
                    try {
                        result.put(com.common.game.StringDecoder.decode(""),7);
                        resultCallback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    AnalyticsLogger.INSTANCE.log(adId+com.common.game.StringDecoder.decode(""),logTag);
                    try {
                        result.put(com.common.game.StringDecoder.decode(""),8);
                        resultCallback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRewardFinish() {
                    AnalyticsLogger.INSTANCE.log(adId+com.common.game.StringDecoder.decode(""),logTag);
                    try {
                        result.put(com.common.game.StringDecoder.decode(""),9);
                        resultCallback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSkippedVideo() {
                }
            };
            if(adLoader.isPreloaded(adId)){
                adWorkerExt=adLoader.getAdWorker(adId);
                this.loadingFlags.put(adId, true);
                this.adWorkers.put(adId, adWorkerExt);
                adLoader.setAdListener(adId,listener);
                adLoader.load(adId);
            }else {
                adWorkerExt = new AdWorkerExt(activity, new SceneAdRequest(adId),null, listener);
                this.loadingFlags.put(adId, true);
                this.adWorkers.put(adId, adWorkerExt);
                adWorkerExt.load();
            }
        }
    }

    public void updateTips(JSONObject options) throws JSONException {
        if(adWorkers ==null){
            return;
        }
        String adId=options.optString(com.common.game.StringDecoder.decode(""));
        String bigTips=options.optString(com.common.game.StringDecoder.decode(""));
        String tips=options.optString(com.common.game.StringDecoder.decode(""));

        if(!TextUtils.isEmpty(bigTips)){
            bigTipsTexts.put(adId,bigTips);
        }else{
            bigTipsTexts.remove(adId);
        }
        if(!TextUtils.isEmpty(tips)){
            tipsTexts.put(adId,tips);
        }else{
            tipsTexts.remove(adId);
        }
        AdWorkerExt worker=adWorkers.get(adId);
        AnalyticsLogger.INSTANCE.log(adId+com.common.game.StringDecoder.decode(""),logTag);
        if(worker!=null&& adLoaded.get(adId)) {
            AdTaskScheduler.runOnMainThread(() -> {
                showAd(worker);
            }, false);
        }
    }
    private void showAd(AdWorkerExt worker){
        if(destroyed){
            return;
        }
        worker.show(activity);
    }

    public void destroy() {
        destroyed = true;
        for (String key : this.adWorkers.keySet()) {
            AdWorkerExt worker = adWorkers.get(key);
            if (null != worker) {
                worker.destroy();
            }
        }
        this.adWorkers.clear();
        this.loadingFlags.clear();
        adLoaded.clear();
        bigTipsTexts.clear();
        tipsTexts.clear();
    }

}
