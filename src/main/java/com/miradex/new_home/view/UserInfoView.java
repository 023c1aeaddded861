/*
 * Supplies a user id; an UserInfoData result and an error message go to separate display methods.
 */
package com.miradex.new_home.view;

import android.content.Context;

import com.miradex.new_home.data.UserInfoData;

public interface UserInfoView {

    String getUserId();

    void showUserInfo(UserInfoData response);

    void showUserInfoError(String msg);

    Context getContext();

}
