/*
 * Checks a phone number and delivers the result through the callback, not a return value.
 */
package com.miradex.register.source;

import com.miradex.register.source.callback.PhoneCheckCallback;

/**
 * 数据资源
 *
 */

public interface PhoneCheckSource {
    void checkPhone(String phone, PhoneCheckCallback phoneCheckCallback);
}
