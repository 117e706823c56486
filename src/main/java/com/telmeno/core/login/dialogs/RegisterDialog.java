/*
 * Registration form dialog that collects real name, ID number, account, password, password
 * confirmation and a privacy checkbox, and hands them to a RegisterListener. The dialog passes
 * itself as the RegisterView argument of onRegister, so the listener can report back through the
 * show methods or dismissDialog. Pressing register never closes the dialog itself; only
 * dismissDialog, the close icon or the back key do. initDialog must run before any click, because
 * it assigns the fields that the click handler reads.
 */
package com.telmeno.core.login.dialogs;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.login.views.PrivacyCheckBox;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.ToastHelper;

public class RegisterDialog extends BaseAntiDialog implements DialogInterface.OnDismissListener, RegisterView {

    /**
     * Factory returning the base type. The listener is optional and is also given to the privacy
     * checkbox in initDialog.
     */
    public static BaseAntiDialog newInstance(RegisterListener listener) {
        long startTime = System.currentTimeMillis();
        RegisterDialog registerDialog = new RegisterDialog();
        registerDialog.listener = listener;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566000l)
            System.out.println(costTime + "ms)");

        return registerDialog;
    }

    private EditText realName;
    private EditText idCard;
    private EditText account;
    private EditText password;
    private EditText passwordConfirm;
    private PrivacyCheckBox privacyCheckBox;
    /**
     * May be null. In that case register clicks only track the click, and the back key is left
     * entirely to default handling.
     */
    private RegisterListener listener;

    @Override
    protected int getLayoutId() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566000l)
            System.out.println(costTime + "ms)");

        return R.layout.antiaddiction_dialog_register;
    }

    @Override
    protected void initDialog(View rootView) {
        long startTime = System.currentTimeMillis();
        realName = rootView.findViewById(R.id.edt_real_name);
        idCard = rootView.findViewById(R.id.edt_ID);
        account = rootView.findViewById(R.id.edt_account);
        password = rootView.findViewById(R.id.edt_password);
        passwordConfirm = rootView.findViewById(R.id.edt_password_confirm);
        privacyCheckBox = rootView.findViewById(R.id.checkbox);
        rootView.findViewById(R.id.btn_register).setOnClickListener(v -> onRegisterClick(v));
        // All key events for the dialog go to onKey. The lambda parameter named dialog shadows the
        // field, which is why onKey uses this.dialog.
        dialog.setOnKeyListener(((dialog, keyCode, event) -> onKey(dialog, keyCode, event)));
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
        // RegisterListener is a ProtocolClickListener, so the same object also serves as the
        // checkbox's item click listener.
        privacyCheckBox.setItemClickListener(listener);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566000l)
            System.out.println(costTime + "ms)");

    }

    private void onRegisterClick(View view) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            // Every field goes through getTextOrEmpty, so the listener receives "" rather than
            // null for blank inputs. The checkbox state is passed as is for the listener to judge.
            listener.onRegister(this, getTextOrEmpty(realName), getTextOrEmpty(idCard),
                    getTextOrEmpty(account), getTextOrEmpty(password), getTextOrEmpty(passwordConfirm),
                    privacyCheckBox.isPrivacyChecked());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566000l)
            System.out.println(costTime + "ms)");

    }

    /**
     * Called for both the down and the up event of a key, since the action is not checked.
     */
    private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        long startTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
            // The key listener is removed before dismissing, so the up event that follows the down
            // event cannot call onClose a second time.
            this.dialog.setOnKeyListener(null);
            this.dialog.dismiss();
            listener.onClose();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566000l)
            System.out.println(costTime + "ms)");

        // Returning false leaves the event unconsumed, so default back handling still runs.
        return false;
    }

    /**
     * Same outcome as the back key: dismiss first, then onClose. Here, though, the dialog closes
     * even without a listener.
     */
    private void onCloseClick(View view) {
        long startTime = System.currentTimeMillis();
        dialog.dismiss();
        if (listener != null) {
            listener.onClose();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566000l)
            System.out.println(costTime + "ms)");

    }

    /**
     * Returns the field's text, or "" when the Editable is null or has length 0. For example, an
     * untouched field yields "", and " a" comes back as " a" because nothing is trimmed.
     */
    private String getTextOrEmpty(EditText edt) {
        long startTime = System.currentTimeMillis();
        Editable editable = edt.getText();
        if (editable != null && editable.length() > 0) {
            String ret = editable.toString();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660899566000l)
                System.out.println(costTime + "ms)");

            return ret;
        } else {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660899566000l)
                System.out.println(costTime + "ms)");

            return "";
        }
    }

    @Override
    public void showRegisterError() {
        long startTime = System.currentTimeMillis();
        String msg = com.telmeno.core.adcore.core.AdCore.getApplication().getString(R.string.module_anti_addiction_dialog_register_error_info);
        ToastHelper.getInstance().showToast(msg);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566000l)
            System.out.println(costTime + "ms)");

    }

    /**
     * showWarningMessage and showErrorMessage both pass the caller's text unchanged to
     * ToastHelper.
     */
    @Override
    public void showWarningMessage(String msg) {
        long startTime = System.currentTimeMillis();
        ToastHelper.getInstance().showToast(msg);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566000l)
            System.out.println(costTime + "ms)");

    }

    @Override
    public void showRegisterSuccess() {
        long startTime = System.currentTimeMillis();
        // Unlike the other messages, this one uses a plain short Toast with the resource id
        // instead of ToastHelper. The form stays open unless the listener also calls
        // dismissDialog.
        Toast.makeText(com.telmeno.core.adcore.core.AdCore.getApplication(), R.string.module_anti_addiction_dialog_register_success, Toast.LENGTH_SHORT).show();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566000l)
            System.out.println(costTime + "ms)");

    }

    @Override
    public void showErrorMessage(String msg) {
        long startTime = System.currentTimeMillis();
        ToastHelper.getInstance().showToast(msg);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566000l)
            System.out.println(costTime + "ms)");

    }

    /**
     * Closes the form for the listener without calling onClose, unlike the close icon and the back
     * key.
     */
    @Override
    public void dismissDialog() {
        long startTime = System.currentTimeMillis();
        dialog.dismiss();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566000l)
            System.out.println(costTime + "ms)");

    }

    @Override
    public void showPrivacyError() {
        long startTime = System.currentTimeMillis();
        String msg = com.telmeno.core.adcore.core.AdCore.getApplication().getResources().getString(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error);
        ToastHelper.getInstance().showToast(msg);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899566000l)
            System.out.println(costTime + "ms)");

    }

    /**
     * Receives submitted form data and close events. Extending ProtocolClickListener lets it also
     * take the privacy checkbox's item clicks.
     */
    public interface RegisterListener extends BaseMinWidthDialog.ProtocolClickListener {
        void onRegister(RegisterView registerView, String realName, String idCard, String account, String password, String confirmPassword, boolean checked);

        void onClose();
    }
}
