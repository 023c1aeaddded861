/*
 * Screen for the phone check: it supplies the number and shows each check outcome.
 */
package com.miradex.register.view;

/**
 * 手机号码检测界面
 *
 */

public interface PhoneCheckView {

    String getPhone();

    void navigateNext();

    void showExists(String message);

    void showError(String error);

}
