/*
 * Screen contract that supplies credentials and shows login outcomes.
 */
package com.miradex.login.view;

import com.miradex.login.model.UserInfo;

public interface LoginView {

    void showUserInfo(UserInfo info);
    void showError(String info);
    String getAccount();
    String getPassword();

}
