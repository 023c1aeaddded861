/*
 * Outcomes of an SMS code request; on success SmsCodeApi calls onSent and then onFinished.
 */
package com.miradex.register.source.callback;

/**
 * 验证码回调
 */

public interface SmsCodeCallback {
    void onSent();
    void onFailed(String error);
    void onFinished();
}
