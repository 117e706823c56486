package com.telmeno.core.login.dialogs;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.common.game.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.Anti;
import com.telmeno.core.login.views.PrivacyCheckBox;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AdLog;
import unnamed.ToastHelper;

/**
 * 登录对话框
 */
public class LoginDialog extends BaseAntiDialog implements LoginMessageView {

    private LoginListener listener;

    /**
     * The listener may be null; every handler checks it before calling.
     */
    public static BaseAntiDialog newInstance(LoginListener listener) {
        long startTime = System.currentTimeMillis();
        LoginDialog loginDialog = new LoginDialog();
        loginDialog.listener = listener;
        if (System.currentTimeMillis() - startTime > 1660899565997L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return loginDialog;
    }

    @Override
    protected int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.antiaddiction_dialog_login;
        if (System.currentTimeMillis() - startTime > 1660899565997L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return layoutId;
    }

    @Override
    protected void initDialog(View dialogView) {
        long startTime = System.currentTimeMillis();
        Anti anti = (Anti) Anti.getInstance();
        View touristButton = dialogView.findViewById(R.id.btn_tourist_mode);
        // The tourist button is only visible and clickable when tourist mode is enabled.
        if (anti.isTouristModeEnabled()) {
            touristButton.setVisibility(View.VISIBLE);
            touristButton.setOnClickListener(this::onTouristClick);
        } else {
            touristButton.setVisibility(View.GONE);
        }

        EditText accountEdit = (EditText) dialogView.findViewById(R.id.edt_account);
        EditText passwordEdit = (EditText) dialogView.findViewById(R.id.edt_password);
        PrivacyCheckBox privacyCheckBox = (PrivacyCheckBox) dialogView.findViewById(R.id.checkbox);
        // The login button does not dismiss the dialog; the listener closes it or shows an error
        // through LoginMessageView.
        dialogView.findViewById(R.id.btn_login).setOnClickListener(view -> {
            onLoginClick(accountEdit, passwordEdit, privacyCheckBox, view);
        });
        dialogView.findViewById(R.id.btn_register).setOnClickListener(this::onRegisterClick);
        dialogView.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        // The same listener also receives the privacy checkbox item clicks.
        privacyCheckBox.setItemClickListener(listener);
        if (System.currentTimeMillis() - startTime > 1660899565997L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    private void onTouristClick(View v) {
        long startTime = System.currentTimeMillis();
        // Dismisses directly through the field, which is set once the dialog has been built.
        dialog.dismiss();
        if (listener != null) {
            listener.onRegisterClicked();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis() - startTime > 1660899565998L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }


    private void onLoginClick(EditText accountEdit, EditText passwordEdit, PrivacyCheckBox privacyCheckBox, View v) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            // Empty fields are passed as empty strings, never null.
            listener.onLogin(this, readText(accountEdit), readText(passwordEdit), privacyCheckBox.isPrivacyAccepted());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis() - startTime > 1660899565998L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    private void onRegisterClick(View v) {
        long startTime = System.currentTimeMillis();
        dialog.dismiss();
        if (listener != null) {
            listener.onTouristModeClicked();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis() - startTime > 1660899565998L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    private void onCloseClick(View v) {
        long startTime = System.currentTimeMillis();
        // Uses the null-checked dismiss, so closing is safe if the dialog was already cleared.
        dismissDialog();
        if (listener != null) {
            listener.onClose();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis() - startTime > 1660899565998L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        long startTime = System.currentTimeMillis();
        super.onDismiss(dialog);
        if (System.currentTimeMillis() - startTime > 1660899565997L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    /**
     * Returns "" when the field has no text or getText() returns null.
     */
    private String readText(EditText edit) {
        long startTime = System.currentTimeMillis();
        Editable text = edit.getText();
        if (text != null && text.length() > 0) {
            String content = text.toString();
            if (System.currentTimeMillis() - startTime > 1660899565997L) {
                System.out.println(System.currentTimeMillis() - startTime + "ms)");
            }
            return content;
        }
        if (System.currentTimeMillis() - startTime > 1660899565997L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return "";
    }

    @Override
    public void showPasswordError() {
        long startTime = System.currentTimeMillis();
        String message = AdCore.getApplication().getString(R.string.module_anti_addiction_dialog_login_password_error);
        AdLog.logWarn(StringDecoder.decode("XQEJ"), StringDecoder.decode("SxUtHxcFByUAHQVP") + message);
        // Each error is logged as a warning and shown as a toast; the dialog stays open.
        ToastHelper.getInstance().show(message);
        if (System.currentTimeMillis() - startTime > 1660899565997L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    @Override
    public void showPrivacyError() {
        long startTime = System.currentTimeMillis();
        String message = AdCore.getApplication().getString(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error);
        AdLog.logWarn(StringDecoder.decode("XQEJ"), StringDecoder.decode("SxUtHxcFByUAHQVP") + message);
        ToastHelper.getInstance().show(message);
        if (System.currentTimeMillis() - startTime > 1660899565997L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    @Override
    public void dismissDialog() {
        long startTime = System.currentTimeMillis();
        // After a dismiss onDismiss clears the field, so later calls do nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (System.currentTimeMillis() - startTime > 1660899565998L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    @Override
    public void closeDialog() {
        long startTime = System.currentTimeMillis();
        dismissDialog();
        if (System.currentTimeMillis() - startTime > 1660899565998L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    @Override
    public void showError(String error) {
        long startTime = System.currentTimeMillis();
        AdLog.logWarn(StringDecoder.decode("XQEJ"), StringDecoder.decode("SxUtHxcFByUAHQVP") + error);
        ToastHelper.getInstance().show(error);
        if (System.currentTimeMillis() - startTime > 1660899565998L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    public interface LoginListener extends BaseMinWidthDialog.DialogListener {

        void onLogin(LoginMessageView dv, String account, String password, boolean check);

        void onTouristModeClicked();

        void onRegisterClicked();

        void onClose();
    }
}
