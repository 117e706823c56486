/*
 * Result callbacks for registration, implemented by RegisterDialog and passed to onRegister.
 */
package com.telmeno.core.login.dialogs;

public interface RegisterView extends DialogView {
    void showRegisterSuccess();

    void showErrorMessage(String msg);

    void showRegisterError();

    void showWarningMessage(String msg);
}
