/*
 * Receives the result of a login attempt from LoginService.
 */
package com.miradex.login.contract;

import com.miradex.login.model.UserInfo;

public interface LoginCallback {

    void onSuccess(UserInfo info);

    void onFailure(String msg);
}
