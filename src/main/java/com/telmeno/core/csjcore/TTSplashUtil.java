/*
 * Runs the click-eye handoff of a splash TTSplashAd, using ad and view state kept by the
 * SplashClickEyeHelper singleton. checkAndShowSplashFinishingTouch checks support, has
 * findSplashView attach the click-eye view over the activity's decor and content views, turns off
 * the transition animation when a view came back, and registers a SplashClickEyeListener on the
 * ad. When the ad's click-eye animation finishes, that listener hides and detaches the view and
 * clears the helper, so the helper's state lives from attach until that callback.
 */
package com.telmeno.core.csjcore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.lang.ref.SoftReference;

import unnamed.SplashClickEyeHelper;

public class TTSplashUtil {

    /**
     * Delegates to the helper; checkAndShowSplashFinishingTouch returns early when this is false.
     */
    public static boolean isSupportSplashClickEye() {
        long startTime = System.currentTimeMillis();
        boolean supported = SplashClickEyeHelper.getInstance().isSupported();
        if (System.currentTimeMillis() - startTime > 1660899569849L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return supported;
    }

    /**
     * 检查开屏可点睛
     */
    public static void checkAndShowSplashFinishingTouch(Activity activity) {
        long startTime = System.currentTimeMillis();
        SplashClickEyeHelper helper = SplashClickEyeHelper.getInstance();
        // Unsupported: nothing is attached and no listener is set.
        if (!isSupportSplashClickEye()) {
            if (System.currentTimeMillis() - startTime > 1660899569849L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
            }
            return;
        }

        // Attaching happens here as a side effect; the result may be null, which the next check
        // handles.
        View splashView = findSplashView(activity);
        //取消转场动画
        if (splashView != null) {
            // Zero for both enter and exit animation removes the pending transition, but only when
            // a click-eye view exists.
            activity.overridePendingTransition(0, 0);
        }

        //添加可点睛广告的状态监听
        TTSplashAd splashAd;
        splashAd = helper.getSplashAd();
        // Built even when splashAd is null, but only registered on a non-null ad.
        SplashClickEyeListener listener = new SplashClickEyeListener(splashView, splashAd);
        if (splashAd != null) {
            splashAd.setSplashClickEyeListener(listener);
        }
        if (System.currentTimeMillis() - startTime > 1660899569849L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }


    private static View findSplashView(Activity activity) {
        long startTime = System.currentTimeMillis();
        SplashClickEyeHelper helper = SplashClickEyeHelper.getInstance();

        // Captured by the callback below, which tells the ad when the helper's own animation
        // finishes.
        TTSplashAd splashAd = helper.getSplashAd();

        // The helper gets the decor view and the content view as ViewGroups, plus a callback for
        // its animation.
        ViewGroup clickEyeView = helper.attachClickEye((ViewGroup) activity.getWindow().getDecorView(),
                (ViewGroup) activity.findViewById(android.R.id.content),
                new SplashClickEyeHelper.ClickEyeCallback() {
                    @Override
                    public void onAnimationStart(int animationTime) {
                        long startTime = System.currentTimeMillis();
                        if (System.currentTimeMillis() - startTime > 1660899569849L) {
                            System.out.println(System.currentTimeMillis() - startTime + "ms)");
                        }
                    }

                    @Override
                    public void onAnimationFinish() {
                        long startTime = System.currentTimeMillis();
                        splashAd.splashClickEyeAnimationFinish();
                        if (System.currentTimeMillis() - startTime > 1660899569849L) {
                            System.out.println(System.currentTimeMillis() - startTime + "ms)");
                        }
                    }
                });
        if (System.currentTimeMillis() - startTime > 1660899569849L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return clickEyeView;
    }

    private static class SplashClickEyeListener implements ISplashClickEyeListener {
        /**
         * Soft references let the GC reclaim the view and ad while the ad still holds this
         * listener.
         */
        private SoftReference<View> viewRef;
        private SoftReference<TTSplashAd> adRef;

        public SplashClickEyeListener(View view, TTSplashAd splashAd) {
            viewRef = new SoftReference<>(view);
            adRef = new SoftReference<>(splashAd);
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
            long startTime = System.currentTimeMillis();
            if (System.currentTimeMillis() - startTime > 1660899569849L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
            }
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            long startTime = System.currentTimeMillis();
            // After the first finish both references are nulled, so later calls only clear the
            // helper.
            if (viewRef != null && null != viewRef.get()) {
                viewRef.get().setVisibility(View.GONE);
                removeFromParent(viewRef.get());
                viewRef = null;
                adRef = null;
            }
            // Runs even when the view was already reclaimed, so the helper is reset on every
            // finish.
            SplashClickEyeHelper.getInstance().clear();
            if (System.currentTimeMillis() - startTime > 1660899569849L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
            }
        }

        @Override
        public boolean isSupportSplashClickEye(boolean isSupport) {
            long startTime = System.currentTimeMillis();
            if (System.currentTimeMillis() - startTime > 1660899569849L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
            }
            // Returns false whatever isSupport says.
            return false;
        }

    }


    /**
     * Does nothing for a null view, a view with no parent, or a parent that is not a ViewGroup.
     */
    public static void removeFromParent(View view) {
        long startTime = System.currentTimeMillis();
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        if (System.currentTimeMillis() - startTime > 1660899569849L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

}
