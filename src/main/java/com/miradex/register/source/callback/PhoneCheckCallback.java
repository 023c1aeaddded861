/*
 * Three outcomes of a phone check: available, invalid with an error, or exists with a message.
 */
package com.miradex.register.source.callback;

/**
 * 电话检查回调
 */

public interface PhoneCheckCallback {
    void onAvailable();
    void onInvalid(String erro);
    void onExists(String message);
}
