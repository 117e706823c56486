/*
 * Stand-in for the ad SDK's worker (com.telmeno.core, an ad service that is not rebuilt): one ad of
 * one position. It has an ad for the positions of its setting POSITIONS (position id -> kind),
 * loads it (answering later on the main thread, as the SDK does) or reports that it has none, and
 * shows a plain placeholder: a solid box with the word 广告 and the controls a user taps, in the
 * container it is given, or over the activity when it has none. The listener hears what the user
 * does there. A splash closes by itself after splashMillis, as the SDK's does. As the SDK does, it
 * reports an ad shown or clicked to the app's statistics hook (SceneAdSdk.statistics). Called members only.
 */
package com.telmeno.core.ext;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdWorkerExt {
    /** Setting: the positions that have an ad, with the kind of ad (AdSourceType). */
    public static final Map<String, Integer> POSITIONS = new ConcurrentHashMap<>();
    /** Setting: the eCPM that a loaded ad reports. */
    public static double ecpm = 12.5;
    /** Setting: how long a shown splash runs before it closes by itself. */
    public static long splashMillis = 5000;
    /**
     * The names the SDK reports statistics under: the events of an ad shown and clicked, and the
     * fields of its position, kind and eCPM (put in that order). The app's hook reads them through
     * its hidden strings, which are empty in this checkout: so are these.
     */
    static final String SHOW_EVENT = "", CLICK_EVENT = "", POSITION_FIELD = "", KIND_FIELD = "", ECPM_FIELD = "";

    static {
        POSITIONS.put("Fko=", AdSourceType.SPLASH); // SecondSplashActivity's position
        POSITIONS.put("splash", AdSourceType.SPLASH);
        POSITIONS.put("video", AdSourceType.REWARD_VIDEO);
        POSITIONS.put("feed", AdSourceType.FEED);
    }

    /** What a load brought: its eCPM, its kind and its position. */
    public static final class LoadedAd {
        private final String positionId;
        private final int kind;
        private final double ecpm;

        LoadedAd(String positionId, int kind, double ecpm) {
            this.positionId = positionId;
            this.kind = kind;
            this.ecpm = ecpm;
        }

        public double getEcpm() {
            return ecpm;
        }

        public int getSourceType() {
            return kind;
        }

        public String getPositionId() {
            return positionId;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListenerExt listener;
    private LoadedAd loaded;
    private boolean shown;
    private boolean destroyed;
    private View placeholder;
    private final Runnable splashEnd = this::close;

    public AdWorkerExt(Activity activity, SceneAdRequest request, AdWorkerParams params) {
        this(activity, request, params, null);
    }

    public AdWorkerExt(Activity activity, SceneAdRequest request, AdWorkerParams params, IAdListenerExt listener) {
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    public void setAdListener(IAdListenerExt listener) {
        this.listener = listener;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public LoadedAd getAdInfo() {
        return loaded;
    }

    public LoadedAd getSucceedLoader() {
        return loaded;
    }

    public void load() {
        String position = request.getPositionId();
        main.post(() -> {
            if (destroyed) {
                return;
            }
            Integer kind = position == null ? null : POSITIONS.get(position);
            if (kind == null) {
                loaded = null;
                if (listener != null) {
                    listener.onAdFailed("no ad for position " + position);
                }
                return;
            }
            loaded = new LoadedAd(position, kind, ecpm);
            shown = false;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        if (destroyed || loaded == null || shown || activity == null) {
            if (listener != null) {
                listener.onAdShowFailed(new ErrorInfo("no loaded ad to show"));
            }
            return;
        }
        shown = true;
        removePlaceholder();
        ViewGroup parent = params != null ? params.getBannerContainer() : null;
        if (parent == null) {
            parent = activity.findViewById(android.R.id.content);
        }
        int kind = loaded.getSourceType();
        placeholder = placeholder(activity, kind);
        int height = kind == AdSourceType.FEED ? (int) (100 * activity.getResources().getDisplayMetrics().density)
                : ViewGroup.LayoutParams.MATCH_PARENT;
        parent.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, height);
        if (kind == AdSourceType.SPLASH) {
            main.postDelayed(splashEnd, splashMillis);
        }
        if (listener != null) {
            listener.onAdShowed();
        }
        statistics(activity, SHOW_EVENT);
    }

    public void destroy() {
        destroyed = true;
        main.removeCallbacks(splashEnd);
        removePlaceholder();
    }

    private void close() {
        main.removeCallbacks(splashEnd);
        removePlaceholder();
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    private void removePlaceholder() {
        if (placeholder != null && placeholder.getParent() instanceof ViewGroup) {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
        }
        placeholder = null;
    }

    private void statistics(Activity activity, String event) {
        JSONObject data = new JSONObject();
        try {
            data.put(POSITION_FIELD, loaded.getPositionId()).put(KIND_FIELD, loaded.getSourceType()).put(ECPM_FIELD, loaded.getEcpm());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SceneAdSdk.statistics(activity, event, data);
    }

    /** The ad as a user sees it: the box (a tap is a click) and its controls. */
    private View placeholder(Activity activity, int kind) {
        FrameLayout box = new FrameLayout(activity);
        boolean dark = kind == AdSourceType.REWARD_VIDEO;
        box.setBackgroundColor(kind == AdSourceType.SPLASH ? 0xFFFFB74D : dark ? 0xFF263238 : 0xFFBBDEFB);
        box.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
            statistics(activity, CLICK_EVENT);
        });
        TextView word = new TextView(activity);
        word.setText("广告");
        word.setTextSize(24);
        word.setTextColor(dark ? Color.WHITE : 0xFF212121);
        box.addView(word, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        box.addView(control(activity, kind == AdSourceType.SPLASH ? "跳过" : "关闭", v -> close()),
                new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        if (kind == AdSourceType.REWARD_VIDEO) {
            View[] video = new View[2];
            video[0] = control(activity, "跳过视频", v -> {
                endVideo(video);
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            });
            video[1] = control(activity, "看完视频", v -> {
                endVideo(video);
                if (listener != null) {
                    listener.onVideoFinish();
                    listener.onStimulateSuccess();
                    listener.onRewardFinish();
                }
            });
            box.addView(video[0], new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
            box.addView(video[1], new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        return box;
    }

    /** A video ends once: skipped or watched, its controls go. */
    private static void endVideo(View[] controls) {
        for (View control : controls) {
            control.setVisibility(View.GONE);
        }
    }

    private static TextView control(Activity activity, String text, View.OnClickListener onClick) {
        TextView control = new TextView(activity);
        control.setText(text);
        control.setTextColor(Color.WHITE);
        control.setBackgroundColor(0xCC000000);
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        control.setPadding(pad, pad, pad, pad);
        control.setOnClickListener(onClick);
        return control;
    }
}
