/*
 * Base view callbacks shared by dialog views: show a privacy error and dismiss the dialog.
 */
package com.telmeno.core.login.dialogs;

public interface DialogView {

    void showPrivacyError();

    void dismissDialog();

}
