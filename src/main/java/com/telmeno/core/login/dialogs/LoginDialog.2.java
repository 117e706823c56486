package com.telmeno.core.login.dialogs;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.login.views.PrivacyCheckBox;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.ParseException;

import unnamed.DateUtils;
import unnamed.ToastHelper;

public class LoginDialog extends BaseAntiDialog implements RegisterView, LoginMessageView {

    public static LoginDialog newInstance(LoginListener listener) {
        long startTime = System.currentTimeMillis();
        LoginDialog loginDialog = new LoginDialog();
        loginDialog.listener = listener;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565998l)
            System.out.println(costTime + "ms)");

        return loginDialog;
    }

    private LoginListener listener;

    @Override
    protected int getLayoutId() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565998l)
            System.out.println(costTime + "ms)");

        return R.layout.antiaddiction_dialog_login_by_type_2;
    }

    @Override
    protected void initDialog(View rootView) {
        long startTime = System.currentTimeMillis();
        com.telmeno.core.api.AntiAddictionApi api = (com.telmeno.core.api.AntiAddictionApi) com.telmeno.core.api.AntiAddictionApi.getInstance();
        View touristBtn = rootView.findViewById(R.id.btn_tourist_mode);
        // The tourist button is shown and wired only when tourist mode is enabled; when hidden it
        // has no click handler.
        if (api.isTouristModeEnabled()) {
            touristBtn.setVisibility(View.VISIBLE);
            touristBtn.setOnClickListener((View.OnClickListener) v -> onTouristClick(v));
        } else {
            touristBtn.setVisibility(View.GONE);
        }

        EditText account = rootView.findViewById(R.id.edt_account);
        EditText card = rootView.findViewById(R.id.edt_card);
        PrivacyCheckBox checkBox = rootView.findViewById(R.id.checkbox);
        // The fields are captured by the lambda instead of kept in fields, so they are read fresh
        // at each click.
        rootView.findViewById(R.id.btn_register).setOnClickListener((View.OnClickListener) v -> attemptRegister(account, card, checkBox, v));
        rootView.findViewById(R.id.iv_close).setOnClickListener((View.OnClickListener) v -> onCloseClick((View) v));
        // The login listener also serves as the checkbox item listener.
        checkBox.setItemClickListener(listener);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565998l)
            System.out.println(costTime + "ms)");

    }

    private void onTouristClick(View view) {
        long startTime = System.currentTimeMillis();
        dialog.dismiss();
        if (listener != null) {
            listener.onTourist();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565999l)
            System.out.println(costTime + "ms)");

    }

    private void attemptRegister(EditText account, EditText card, PrivacyCheckBox checkBox, View view) {
        long startTime = System.currentTimeMillis();
        // With a null listener no validation or message happens; only the click is tracked.
        if (listener != null) {
            String accountStr = getTextOrEmpty(account);
            String cardStr = getTextOrEmpty(card);
            // Privacy acceptance is checked first, so an unchecked box hides any field errors.
            if (!checkBox.isPrivacyChecked()) {
                showPrivacyError();
            } else {
                // default message stays when the id card cannot be parsed
                String birthdayError = com.common.game.StringDecoder.decode("zMHKlMvRgczgksnOh+PomoT6h+fQivzrjsjli9bEguWLnczTl83Hi9vfjdTTocv8wfTWl9Dt");
                // A ParseException leaves the default message in place, which then blocks
                // registration below as a non-empty error.
                try {
                    // An empty result means the card passed validation; any non-empty text is
                    // shown as the error.
                    birthdayError = DateUtils.validateIdCard(cardStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Empty fields are reported before the card validation result, so a blank card
                // shows the generic register error rather than the card message.
                if (TextUtils.isEmpty(accountStr) || TextUtils.isEmpty(cardStr)) {
                    showRegisterError();
                    // Each early return tracks the click itself, since the common tracking at the
                    // end is skipped.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1660899565999l)
                        System.out.println(costTime + "ms)");

                    return;
                }
                if (!TextUtils.isEmpty(birthdayError)) {
                    showErrorMessage(birthdayError);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1660899565999l)
                        System.out.println(costTime + "ms)");

                    return;
                }
                // Only reached when privacy is accepted, both fields are filled and the card
                // validated; the listener reports back through this view.
                listener.onRegister(this, accountStr, cardStr);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565999l)
            System.out.println(costTime + "ms)");

    }

    private void onCloseClick(View view) {
        long startTime = System.currentTimeMillis();
        // Goes through dismissDialog so closing by button and by the view interface dismiss the
        // same way.
        dismissDialog();
        if (listener != null) {
            listener.onCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565999l)
            System.out.println(costTime + "ms)");

    }

    /**
     * Returns "" for a null or empty field so TextUtils checks work without null handling.
     */
    private String getTextOrEmpty(EditText edt) {
        long startTime = System.currentTimeMillis();
        Editable editable = edt.getText();
        if (editable != null && editable.length() > 0) {
            String ret = editable.toString();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660899565998l)
                System.out.println(costTime + "ms)");

            return ret;
        } else {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660899565998l)
                System.out.println(costTime + "ms)");

            return "";
        }
    }

    @Override
    public void showTouristHint() {
        long startTime = System.currentTimeMillis();
        String msg = com.common.game.StringDecoder.decode("wdzyleDhj+v3nOnqhvPPmZ/Gid/xhNfwhPHMhvrQjNKL");
        ToastHelper.getInstance().showToast(msg);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565998l)
            System.out.println(costTime + "ms)");

    }

    @Override
    public void showPrivacyError() {
        long startTime = System.currentTimeMillis();
        String msg = com.telmeno.core.adcore.core.AdCoreSdk.getApplication().getResources().getString(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error);
        ToastHelper.getInstance().showToast(msg);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565998l)
            System.out.println(costTime + "ms)");

    }

    @Override
    public void dismissDialog() {
        long startTime = System.currentTimeMillis();
        dialog.dismiss();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565998l)
            System.out.println(costTime + "ms)");

    }

    /**
     * Same as dismissDialog; kept for the login message view contract.
     */
    @Override
    public void closeDialog() {
        long startTime = System.currentTimeMillis();
        dismissDialog();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565998l)
            System.out.println(costTime + "ms)");

    }

    @Override
    public void showMessage(String msg) {
        long startTime = System.currentTimeMillis();
        ToastHelper.getInstance().showToast(msg);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565998l)
            System.out.println(costTime + "ms)");

    }

    @Override
    public void showRegisterError() {
        long startTime = System.currentTimeMillis();
        String msg = com.telmeno.core.adcore.core.AdCoreSdk.getApplication().getResources().getString(R.string.module_anti_addiction_dialog_register_error_info);
        ToastHelper.getInstance().showToast(msg);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565998l)
            System.out.println(costTime + "ms)");

    }

    @Override
    public void showWarningMessage(String msg) {
        long startTime = System.currentTimeMillis();
        ToastHelper.getInstance().showToast(msg);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565999l)
            System.out.println(costTime + "ms)");

    }

    /**
     * Intentionally shows nothing here; the success result is left to the listener.
     */
    @Override
    public void showRegisterSuccess() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565999l)
            System.out.println(costTime + "ms)");

    }

    @Override
    public void showErrorMessage(String msg) {
        long startTime = System.currentTimeMillis();
        ToastHelper.getInstance().showToast(msg);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899565999l)
            System.out.println(costTime + "ms)");

    }


    /**
     * Also the privacy checkbox item listener, hence the base interface.
     */
    public interface LoginListener extends BaseMinWidthDialog.OnItemClickListener {
        void onTourist();

        /**
         * Receives this dialog as the view so the listener can show messages or dismiss it.
         */
        void onRegister(RegisterView view, String account, String card);

        void onCancel();
    }

}
