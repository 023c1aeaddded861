/*
 * Connects a LoginView to a LoginService. login() sends the account and password that the view
 * holds at call time, and autoLogin() sends a saved token. Both pass on the outcome the same way:
 * a UserInfo goes to showUserInfo and a failure text goes to showError.
 */
package com.miradex.login.presenter;

import com.miradex.login.contract.LoginCallback;
import com.miradex.login.contract.LoginService;
import com.miradex.login.model.UserInfo;
import com.miradex.login.remote.LoginServiceImpl;
import com.miradex.login.view.LoginView;

public class LoginPresenter {

    private LoginView view;
    /**
     * Built in the constructor as a LoginServiceImpl, so each presenter sends real network
     * requests.
     */
    private LoginService loginService;

    public LoginPresenter(LoginView view) {
        this.view = view;
        this.loginService = new LoginServiceImpl();
    }

    public void login()
    {
        // Account and password are read from the view at the moment login() runs, not when the
        // presenter is built.
        loginService.loginWithAccount(view.getAccount(), view.getPassword(), new LoginCallback() {
            @Override
            public void onSuccess(UserInfo info) {
                view.showUserInfo(info);
            }

            @Override
            public void onFailure(String info) {
                view.showError(info);
            }
        });
    }

    public void autoLogin(String autoLoginToken)
    {
        loginService.loginWithToken(autoLoginToken, new LoginCallback() {
            @Override
            public void onSuccess(UserInfo info) {
                view.showUserInfo(info);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }
}
