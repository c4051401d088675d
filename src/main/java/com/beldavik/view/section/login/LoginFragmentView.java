/*
 * Declares the screen operations the login presenter drives: switching between the magic-link and
 * password forms, showing field and login errors, the no-subscription dialog, and
 * stored-credential handling.
 */
package com.beldavik.view.section.login;

import com.beldavik.view.section.BaseView;

public interface LoginFragmentView extends BaseView {

    void showMagicLinkForm();

    void showPassLoginForm();

    void setLoginIcon(String uri);

    void setRegisterButtonVisible(boolean visible);

    void showNoSuscriptionDialog(boolean isRegistrationEnable);

    void storeCredentials(String email, String password);

    void manageSmartLock();

    void setEmailError(String emailError);

    void setPasswordError(String passError);

    void showLoginError();
}
