/*
 * Starts a login either by saved token or by credentials.
 */
package com.miradex.login.contract;

public interface LoginService {

    void loginWithToken(String autoLoginToken,LoginCallback callback);
    void loginWithAccount(String account,String password,LoginCallback callback);


}
