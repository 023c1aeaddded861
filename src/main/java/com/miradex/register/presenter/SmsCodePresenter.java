/*
 * Requests an SMS code using the view's phone and source. After a successful send it starts a
 * countdown that updates the view every second and, when it runs out, lets the user resend.
 * CodeCountDownTimer is an inner class, so its callbacks act on the presenter's view field. Send
 * failures go only to showError and start no timer. The source is always an SmsCodeApi, created in
 * the constructor.
 */
package com.miradex.register.presenter;

import android.os.CountDownTimer;

import com.miradex.register.api.SmsCodeApi;
import com.miradex.register.source.SmsCodeSource;
import com.miradex.register.source.callback.SmsCodeCallback;
import com.miradex.register.view.SmsCodeView;

/**
 * 请求验证码 Presenter
 *
 */

public class SmsCodePresenter {
    private SmsCodeSource smsSource;
    private SmsCodeView view;

    /**
     * Holds the countdown from the most recent successful send; it is reassigned on each send.
     */
    private CodeCountDownTimer timer;

    public SmsCodePresenter(SmsCodeView smsCodeView) {
        this.view = smsCodeView;
        smsSource = new SmsCodeApi();
    }

    public void sendSmsCode() {
        smsSource.requestSmsCode(
               view.getPhone(),
                view.getSource(),
                new SmsCodeCallback() {
                    @Override
                    public void onSent() {
                        // 60*1000 = 60000 ms in total with a tick every 1000 ms, so the countdown
                        // lasts one minute and reports about once per second.
                        timer = new CodeCountDownTimer(60*1000, 1000);
                        timer.start();
                    }

                    @Override
                    public void onFailed(String error) {
                        view.showError(error);
                    }

                    @Override
                    public void onFinished() {
                        view.showCodeSent();
                    }
                }
        );
    }

    /**
     * Non-static so it can reach the enclosing presenter's view.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Ends the countdown display first, then enables resending.
            view.onCountdownFinished();
            //允许用户重发验证码
            view.enableResend();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            view.onCountdownTick();
            // The long value is boxed to match showCountdown's Long parameter.
            view.showCountdown(millisUntilFinished);
        }
    }
}
