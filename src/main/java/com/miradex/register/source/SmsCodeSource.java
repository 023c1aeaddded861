/*
 * Requests an SMS code for a phone with a caller-chosen integer source; the result arrives through
 * the callback.
 */
package com.miradex.register.source;

import com.miradex.register.source.callback.SmsCodeCallback;

/**
 * 获取验证码数据资源
 *
 */

public interface SmsCodeSource {
    void requestSmsCode(String phone, int source, SmsCodeCallback smsCodeCallback);
}
