/*
 * Screen for SMS codes: it supplies the phone and source, and shows send results plus the resend
 * countdown that SmsCodePresenter drives.
 */
package com.miradex.register.view;

/**
 * 请求验证码界面
 */

public interface SmsCodeView {

    String getPhone();

    int getSource();

    void showCodeSent();

    void showError(String error);

    void onCountdownTick();

    void onCountdownFinished();

    void enableResend();

    void showCountdown(Long millisUntilFinished);
}
