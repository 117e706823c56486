/*
 * Logout confirmation dialog with cancel and confirm buttons. newInstance stores an optional
 * LogoutListener, and initDialog wires the two buttons. Both buttons dismiss the dialog, but only
 * confirm then calls onLogout. Each click is reported to the analytics tracker after the dialog
 * work is done.
 */
package com.telmeno.core.login.dialogs;

import android.view.View;

import com.telmeno.core.antiaddictionsdk.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 退出登录提示弹窗
 */
public class LogoutDialog extends BaseAntiDialog {

    /**
     * Factory. The listener is set on the field directly rather than through a constructor, so it
     * may be null, and its only use checks for that.
     */
    public static BaseAntiDialog newInstance(LogoutListener listener) {
        long startTime = System.currentTimeMillis();
        LogoutDialog dialog = new LogoutDialog();
        dialog.listener = listener;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565999l)
            System.out.println(costTime + "ms)");

        return dialog;
    }

    private LogoutListener listener;

    @Override
    protected int getLayoutId() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565999l)
            System.out.println(costTime + "ms)");

        // Layout resource id supplied to BaseAntiDialog; it must contain btn_cancel and
        // btn_confirm for initDialog.
        return R.layout.antiaddiction_dialog_logout;
    }

    @Override
    protected void initDialog(View rootView) {
        long startTime = System.currentTimeMillis();
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(v -> onCancel(v));
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(v -> onConfirm(v));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565999l)
            System.out.println(costTime + "ms)");

    }

    /**
     * Closes the dialog without notifying the listener, so cancelling has no effect beyond
     * dismissal and tracking.
     */
    private void onCancel(View view) {
        long startTime = System.currentTimeMillis();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565999l)
            System.out.println(costTime + "ms)");

    }

    private void onConfirm(View view) {
        long startTime = System.currentTimeMillis();
        // Dismiss comes before onLogout, so a listener that throws still leaves the dialog closed,
        // but the click tracking below is skipped.
        dialog.dismiss();
        if (listener != null) {
            listener.onLogout();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565999l)
            System.out.println(costTime + "ms)");

    }


    /**
     * Receives the confirm action. It is called once per confirm click, and only when a listener
     * was supplied.
     */
    public interface LogoutListener {
        void onLogout();
    }
}
