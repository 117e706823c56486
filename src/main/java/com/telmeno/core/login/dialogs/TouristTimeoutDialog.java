/*
 * Two-button dialog that lets the user exit or go to registration. Each button dismisses the
 * dialog, then calls onExit or onGoRegister on the optional TouristTimeoutListener, then reports
 * the click to analytics. It follows the same factory, layout and click pattern as TouristDialog,
 * differing only in layout, button ids and callbacks.
 */
package com.telmeno.core.login.dialogs;

import android.view.View;

import com.telmeno.core.antiaddictionsdk.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 游客模式超时弹窗
 */
public class TouristTimeoutDialog extends BaseAntiDialog {

    private TouristTimeoutListener listener;

    /**
     * The listener is assigned straight to the field, so null is accepted and only skips the
     * callbacks.
     */
    public static TouristTimeoutDialog newInstance(TouristTimeoutListener listener) {
        long startTime = System.currentTimeMillis();
        TouristTimeoutDialog dialog = new TouristTimeoutDialog();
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

        return R.layout.antiaddiction_dialog_tourist_timeout_mode;
    }

    @Override
    protected void initDialog(View rootView) {
        long startTime = System.currentTimeMillis();
        // Only these two buttons get handlers, and no key listener is set. Any other way the
        // dialog closes calls neither callback.
        rootView.findViewById(R.id.btn_tourist_exit).setOnClickListener(v -> onExitClick(v));
        rootView.findViewById(R.id.btn_tourist_go_register).setOnClickListener(v -> onGoRegisterClick(v));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566001l)
            System.out.println(costTime + "ms)");

    }

    private void onExitClick(View view) {
        long startTime = System.currentTimeMillis();
        dialog.dismiss();
        if (listener != null) {
            listener.onExit();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566001l)
            System.out.println(costTime + "ms)");

    }

    private void onGoRegisterClick(View view) {
        long startTime = System.currentTimeMillis();
        // Dismiss runs before onGoRegister, so this dialog is already closing when the listener
        // acts.
        dialog.dismiss();
        if (listener != null) {
            listener.onGoRegister();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566001l)
            System.out.println(costTime + "ms)");

    }

    /**
     * Implemented by the caller. onExit matches the exit button and onGoRegister matches the
     * register button.
     */
    public interface TouristTimeoutListener {
        void onExit();

        void onGoRegister();
    }
}
