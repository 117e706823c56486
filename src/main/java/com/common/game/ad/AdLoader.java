package com.common.game.ad;

import android.app.Activity;

import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.ext.IAdListenerExt;
import com.telmeno.core.ext.SimpleAdListenerExt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads ads ahead of their use, one worker per position, until AdController takes one over: it
 * sets its own listener on the worker, then calls load, which hands the worker over (and tells the
 * listener at once when the ad is already loaded).
 */
public class AdLoader {
    private final Activity activity;
    private final HashMap<String, AdWorkerExt> workers = new HashMap<>();
    private final HashMap<String, Boolean> loaded = new HashMap<>();
    private final HashMap<String, IAdListenerExt> takers = new HashMap<>();
    private final HashMap<String, List<wendu.dsbridgex5.CompletionHandler<String>>> callbacks = new HashMap<>();

    public AdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * No worker yet: starts one. A worker plus a listener from setAdListener: hands it over. A
     * worker with no listener set is left as it is.
     */
    public void load(String adId) {
        // Removed in every branch, so a listener serves one hand-over only.
        IAdListenerExt taker = takers.remove(adId);
        if (!workers.containsKey(adId)) {
            preload(adId, null);
        } else if (taker != null) {
            workers.remove(adId);
            // Callbacks still waiting for this position are dropped with the worker.
            callbacks.remove(adId);
            // Not loaded yet: the taker hears onAdLoaded from the worker itself, because
            // setAdListener put it there.
            if (Boolean.TRUE.equals(loaded.remove(adId))) {
                taker.onAdLoaded();
            }
        }
    }

    /** Loads the position's ad and answers the callback (status 1 loaded, 2 failed) when it is done. */
    public void preload(String adId, wendu.dsbridgex5.CompletionHandler<String> callback) {
        // Already loaded: answered at once, with no second load.
        if (Boolean.TRUE.equals(loaded.get(adId))) {
            complete(callback, adId, 1);
            return;
        }
        // A null callback is never queued.
        if (callback != null) {
            callbacks.computeIfAbsent(adId, k -> new ArrayList<>()).add(callback);
        }
        // A load is already running, so the callback waits in callbacks until it ends.
        if (workers.containsKey(adId)) {
            return;
        }
        AdWorkerExt worker = new AdWorkerExt(activity, new SceneAdRequest(adId), null, new SimpleAdListenerExt() {
            @Override
            public void onAdLoaded() {
                // Stays true until load hands the worker over.
                loaded.put(adId, true);
                completeAll(adId, 1);
            }

            @Override
            public void onAdFailed(String message) {
                // Dropping the worker lets the next preload or load try again.
                workers.remove(adId);
                completeAll(adId, 2);
            }
        });
        workers.put(adId, worker);
        worker.load();
    }

    public boolean isPreloaded(String adId) {
        // True while loading as well as once loaded.
        return workers.containsKey(adId);
    }

    public AdWorkerExt getAdWorker(String adId) {
        return workers.get(adId);
    }

    public void setAdListener(String adId, IAdListenerExt listener) {
        AdWorkerExt worker = workers.get(adId);
        if (worker != null) {
            worker.setAdListener(listener);
            // Recorded so load knows the worker was taken. Without a worker, nothing is set.
            takers.put(adId, listener);
        }
    }

    private void completeAll(String adId, int status) {
        // Removed before answering, so each callback is answered once.
        List<wendu.dsbridgex5.CompletionHandler<String>> waiting = callbacks.remove(adId);
        if (waiting != null) {
            for (wendu.dsbridgex5.CompletionHandler<String> callback : waiting) {
                complete(callback, adId, status);
            }
        }
    }

    private static void complete(wendu.dsbridgex5.CompletionHandler<String> callback, String adId, int status) {
        // load's own preload passes no callback.
        if (callback == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put(com.common.game.StringDecoder.decode(""), adId);
            result.put(com.common.game.StringDecoder.decode(""), status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.complete(result.toString());
    }
}
