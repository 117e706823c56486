/*
 * Login dialog on BaseAntiDialog that comes in two forms picked by loginType: TYPE_ID_CARD uses
 * the account-and-ID-card layout and registers from here, any other value the account-and-password
 * layout with a button that hands registration to the listener. Button clicks become LoginListener
 * calls carrying the field text and the privacy checkbox state; the listener reports back through
 * the RegisterView and LoginMessageView methods, most of which show a toast. newInstance is where
 * listener and loginType are set, so an instance made with the plain constructor has no listener
 * and type 0, which picks the password form.
 */
package com.telmeno.core.login.dialogs;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.common.game.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.GameAccountApi;
import com.telmeno.core.login.views.PrivacyCheckBox;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.ParseException;

import unnamed.AdLog;
import unnamed.DateUtils;
import unnamed.ToastHelper;

/**
 * 登录对话框
 * Type 1: account and password, with a button to the register dialog. Type 2: account and ID card,
 * registered in this dialog.
 */
public class LoginDialog extends BaseAntiDialog implements RegisterView, LoginMessageView {

    public static final int TYPE_PASSWORD = 1;
    public static final int TYPE_ID_CARD = 2;

    /**
     * May be null; every click handler checks it before calling, while the privacy checkbox
     * receives it as is.
     */
    private LoginListener listener;
    /**
     * Any value other than TYPE_ID_CARD acts as the password form.
     */
    private int loginType;

    public static LoginDialog newInstance(LoginListener listener, int loginType) {
        long startTime = System.currentTimeMillis();
        LoginDialog loginDialog = new LoginDialog();
        loginDialog.listener = listener;
        loginDialog.loginType = loginType;
        if (System.currentTimeMillis() - startTime > 1660899565997L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return loginDialog;
    }

    @Override
    protected int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // For example 2 gives the type 2 layout, while 1 or 0 give the plain one.
        int layoutId = loginType == TYPE_ID_CARD ? R.layout.antiaddiction_dialog_login_by_type_2 : R.layout.antiaddiction_dialog_login;
        if (System.currentTimeMillis() - startTime > 1660899565997L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
        return layoutId;
    }

    @Override
    protected void initDialog(View dialogView) {
        long startTime = System.currentTimeMillis();
        GameAccountApi anti = GameAccountApi.getInstance();
        // Looked up in both forms, so both layouts need a btn_tourist_mode.
        View touristButton = dialogView.findViewById(R.id.btn_tourist_mode);
        // Shown only when GameAccountApi allows tourist mode; otherwise it takes no space.
        if (anti.isTouristModeEnabled()) {
            touristButton.setVisibility(View.VISIBLE);
            touristButton.setOnClickListener(this::onTouristClick);
        } else {
            touristButton.setVisibility(View.GONE);
        }

        // Read in both forms, so both layouts need this field and the checkbox.
        EditText accountEdit = dialogView.findViewById(R.id.edt_account);
        PrivacyCheckBox privacyCheckBox = dialogView.findViewById(R.id.checkbox);
        if (loginType == TYPE_ID_CARD) {
            // ID-card form: btn_register validates and registers directly in this dialog.
            EditText card = dialogView.findViewById(R.id.edt_card);
            dialogView.findViewById(R.id.btn_register).setOnClickListener(v -> attemptRegister(accountEdit, card, privacyCheckBox, v));
        } else {
            // Password form: btn_login sends the credentials and btn_register switches to
            // registration.
            EditText passwordEdit = dialogView.findViewById(R.id.edt_password);
            dialogView.findViewById(R.id.btn_login).setOnClickListener(view -> {
                onLoginClick(accountEdit, passwordEdit, privacyCheckBox, view);
            });
            // Register here just closes this dialog and hands off to the listener.
            dialogView.findViewById(R.id.btn_register).setOnClickListener(this::onRegisterClick);
        }
        dialogView.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        // LoginListener extends ProtocolClickListener, so the listener also handles the checkbox's
        // protocol links.
        privacyCheckBox.setItemClickListener(listener);
        if (System.currentTimeMillis() - startTime > 1660899565997L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    /**
     * Only wired when tourist mode is enabled.
     */
    private void onTouristClick(View v) {
        long startTime = System.currentTimeMillis();
        // The dialog is closed first and the listener told afterwards.
        dialog.dismiss();
        if (listener != null) {
            listener.onTouristModeClicked();
        }
        // Click tracking runs after the listener, whatever it did.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis() - startTime > 1660899565998L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }


    /**
     * Password form's login handler; both fields are read at click time.
     */
    private void onLoginClick(EditText accountEdit, EditText passwordEdit, PrivacyCheckBox privacyCheckBox, View v) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            // The privacy state is passed on unchecked, unlike attemptRegister; empty fields
            // arrive as empty strings.
            listener.onLogin(this, readText(accountEdit), readText(passwordEdit), privacyCheckBox.isPrivacyChecked());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis() - startTime > 1660899565998L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    /**
     * Only wired in the password form.
     */
    private void onRegisterClick(View v) {
        long startTime = System.currentTimeMillis();
        dialog.dismiss();
        if (listener != null) {
            listener.onRegisterClicked();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis() - startTime > 1660899565998L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    /**
     * Checks run in a fixed order: privacy box, then empty account or card, then the ID-card
     * result; onRegister is called only when all pass, and the click is tracked once on every
     * path.
     */
    private void attemptRegister(EditText account, EditText card, PrivacyCheckBox checkBox, View view) {
        long startTime = System.currentTimeMillis();
        // Without a listener nothing is checked or shown; only the click is tracked.
        if (listener != null) {
            String accountStr = readText(account);
            String cardStr = readText(card);
            if (!checkBox.isPrivacyChecked()) {
                showPrivacyError();
            } else {
                // default message stays when the id card cannot be parsed
                String birthdayError = com.common.game.StringDecoder.decode("zMHKlMvRgczgksnOh+PomoT6h+fQivzrjsjli9bEguWLnczTl83Hi9vfjdTTocv8wfTWl9Dt");
                try {
                    // An empty or null return means the card passed; a non-empty one is the error
                    // text.
                    birthdayError = DateUtils.validateIdCard(cardStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Validation has already run, so for account 'abc' and an empty card the register
                // error toast wins over any card message.
                if (TextUtils.isEmpty(accountStr) || TextUtils.isEmpty(cardStr)) {
                    showRegisterError();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1660899565999l)
                        System.out.println(costTime + "ms)");

                    return;
                }
                // A non-empty result is shown and registration stops.
                if (!TextUtils.isEmpty(birthdayError)) {
                    showErrorMessage(birthdayError);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1660899565999l)
                        System.out.println(costTime + "ms)");

                    return;
                }
                // Only reached with privacy checked, both fields filled and a card that passed.
                listener.onRegister(this, accountStr, cardStr);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565999l)
            System.out.println(costTime + "ms)");

    }

    private void onCloseClick(View v) {
        long startTime = System.currentTimeMillis();
        // Goes through the null-safe dismissDialog before telling the listener.
        dismissDialog();
        if (listener != null) {
            listener.onCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis() - startTime > 1660899565998L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        long startTime = System.currentTimeMillis();
        // Only forwards; BaseAntiDialog drops its dialog reference there.
        super.onDismiss(dialog);
        if (System.currentTimeMillis() - startTime > 1660899565997L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    private String readText(EditText edit) {
        long startTime = System.currentTimeMillis();
        // Null or empty text gives an empty string, so listeners never receive null.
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
    public void showTouristHint() {
        long startTime = System.currentTimeMillis();
        // A decoded fixed message, shown as a toast.
        String msg = com.common.game.StringDecoder.decode("wdzyleDhj+v3nOnqhvPPmZ/Gid/xhNfwhPHMhvrQjNKL");
        ToastHelper.getInstance().showToast(msg);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565998l)
            System.out.println(costTime + "ms)");

    }

    @Override
    public void showPasswordError() {
        long startTime = System.currentTimeMillis();
        // Message comes from app resources through AdCore's application.
        String message = AdCore.getApplication().getString(R.string.module_anti_addiction_dialog_login_password_error);
        // Logged as a warning before the toast; showPrivacyError and showError use the same tag
        // and prefix.
        AdLog.logWarn(StringDecoder.decode("XQEJ"), StringDecoder.decode("SxUtHxcFByUAHQVP") + message);
        ToastHelper.getInstance().showToast(message);
        if (System.currentTimeMillis() - startTime > 1660899565997L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    @Override
    public void showPrivacyError() {
        long startTime = System.currentTimeMillis();
        String message = AdCore.getApplication().getString(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error);
        AdLog.logWarn(StringDecoder.decode("XQEJ"), StringDecoder.decode("SxUtHxcFByUAHQVP") + message);
        ToastHelper.getInstance().showToast(message);
        if (System.currentTimeMillis() - startTime > 1660899565997L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    @Override
    public void dismissDialog() {
        long startTime = System.currentTimeMillis();
        // Null-safe, so it is a no-op once onDismiss has cleared the field.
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
        // Same effect as dismissDialog.
        dismissDialog();
        if (System.currentTimeMillis() - startTime > 1660899565998L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    @Override
    public void showError(String error) {
        long startTime = System.currentTimeMillis();
        // The error text is logged as well as toasted, unlike showMessage.
        AdLog.logWarn(StringDecoder.decode("XQEJ"), StringDecoder.decode("SxUtHxcFByUAHQVP") + error);
        ToastHelper.getInstance().showToast(error);
        if (System.currentTimeMillis() - startTime > 1660899565998L) {
            System.out.println(System.currentTimeMillis() - startTime + "ms)");
        }
    }

    @Override
    public void showMessage(String msg) {
        long startTime = System.currentTimeMillis();
        // Toast only, no log.
        ToastHelper.getInstance().showToast(msg);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565998l)
            System.out.println(costTime + "ms)");

    }

    @Override
    public void showRegisterError() {
        long startTime = System.currentTimeMillis();
        // The generic register error, used here when the account or card is empty.
        String msg = AdCore.getApplication().getResources().getString(R.string.module_anti_addiction_dialog_register_error_info);
        ToastHelper.getInstance().showToast(msg);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565998l)
            System.out.println(costTime + "ms)");

    }

    @Override
    public void showWarningMessage(String msg) {
        long startTime = System.currentTimeMillis();
        // Toast only, like showMessage.
        ToastHelper.getInstance().showToast(msg);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565999l)
            System.out.println(costTime + "ms)");

    }

    @Override
    public void showRegisterSuccess() {
        long startTime = System.currentTimeMillis();
        // Shows nothing and leaves the dialog as it is.
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565999l)
            System.out.println(costTime + "ms)");

    }

    @Override
    public void showErrorMessage(String msg) {
        long startTime = System.currentTimeMillis();
        // Used by attemptRegister for ID-card errors.
        ToastHelper.getInstance().showToast(msg);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565999l)
            System.out.println(costTime + "ms)");

    }


    /**
     * Everything the dialog reports back; the protocol link callbacks come from
     * ProtocolClickListener.
     */
    public interface LoginListener extends BaseMinWidthDialog.ProtocolClickListener {

        /**
         * dv is this dialog, for reporting back; check is the privacy box state at click time.
         */
        void onLogin(LoginMessageView dv, String account, String password, boolean check);

        /**
         * Called after the tourist button has closed the dialog.
         */
        void onTouristModeClicked();

        /**
         * Password form only, after the dialog is closed.
         */
        void onRegisterClicked();

        /**
         * ID-card form only, after all checks in attemptRegister pass.
         */
        void onRegister(RegisterView view, String account, String card);

        /**
         * From the close button, after dismissing.
         */
        void onCancel();
    }
}
