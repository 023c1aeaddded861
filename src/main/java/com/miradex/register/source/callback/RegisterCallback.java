/*
 * A registration ends either with the server's RegisterData or with a readable failure message.
 */
package com.miradex.register.source.callback;

import com.miradex.register.data.RegisterData;

/**
 * 注册回调
 *
 */

public interface RegisterCallback {
    void onSuccess(RegisterData registerData);

    void onFailed(String message);
}
