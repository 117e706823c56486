/*
 * Tourist mode prompt with two buttons: continue in tourist mode or go to login. Each button
 * dismisses the dialog first, then calls the matching TouristListener method if one was given,
 * then reports the click to analytics. Without a listener, a click only closes the dialog.
 */
package com.telmeno.core.login.dialogs;

import android.view.View;

import com.telmeno.core.antiaddictionsdk.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 游客模式弹窗
 */
public class TouristDialog extends BaseAntiDialog {

    private TouristListener listener;

    /**
     * Returns the concrete type, unlike LogoutDialog.newInstance. The listener may be null.
     */
    public static TouristDialog newInstance(TouristListener listener) {
        long startTime = System.currentTimeMillis();
        TouristDialog dialog = new TouristDialog();
        dialog.listener = listener;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566001l)
            System.out.println(costTime + "ms)");

        return dialog;
    }

    @Override
    protected int getLayoutId() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566001l)
            System.out.println(costTime + "ms)");

        return R.layout.antiaddiction_dialog_tourist_mode;
    }

    @Override
    protected void initDialog(View rootView) {
        long startTime = System.currentTimeMillis();
        // Buttons are looked up in the inflated layout; a missing id would throw a
        // NullPointerException here, before any click.
        rootView.findViewById(R.id.btn_tourist_mode).setOnClickListener(v -> onTouristModeClick(v));
        rootView.findViewById(R.id.btn_tourist_go_login).setOnClickListener(v -> onGoLoginClick(v));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566001l)
            System.out.println(costTime + "ms)");

    }

    private void onTouristModeClick(View view) {
        long startTime = System.currentTimeMillis();
        // Dismissing before the callback means that an exception thrown by the listener still
        // leaves the dialog closed, but the tracking is skipped.
        dialog.dismiss();
        if (listener != null) {
            listener.onTouristMode();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566001l)
            System.out.println(costTime + "ms)");

    }

    /**
     * Mirrors onTouristModeClick except for the callback, so both buttons close the dialog the
     * same way.
     */
    private void onGoLoginClick(View view) {
        long startTime = System.currentTimeMillis();
        dialog.dismiss();
        if (listener != null) {
            listener.onGoLogin();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566001l)
            System.out.println(costTime + "ms)");

    }

    /**
     * The prompt's chosen action. Each method is called at most once per button press.
     */
    public interface TouristListener {
        void onTouristMode();

        void onGoLogin();
    }
}
