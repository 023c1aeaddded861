/*
 * Screen for registration: it supplies the phone, password and verification code, and receives
 * either the registration result or an error message.
 */
package com.miradex.register.view;

import com.miradex.register.data.RegisterData;

/**
 * 注册界面View（接口）
 *
 */

public interface RegisterView {
    String getPhone();
    String getPassword();
    String getRandomCode();
    void onRegistered(RegisterData registerData);
    void showError(String error);
}
