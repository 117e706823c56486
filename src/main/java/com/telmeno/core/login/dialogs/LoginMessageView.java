/*
 * Extends DialogView with the hint, message and error callbacks that a login view must implement.
 */
package com.telmeno.core.login.dialogs;

public interface LoginMessageView extends DialogView {
    void showTouristHint();

    void showMessage(String msg);

    void showPasswordError();

    void showError(String error);

    void closeDialog();
}
