/*
 * Loads user info for a user id through UserInfoLoader, held as a WXUserRequester. The
 * UserInfoData goes to showUserInfo and a failure text to showUserInfoError. The view handles
 * loading state itself, since no completion callback exists here.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.WXUserRequester;
import com.miradex.new_home.callback2.UserInfoCallback;
import com.miradex.new_home.data.UserInfoData;
import com.miradex.new_home.network.UserInfoLoader;
import com.miradex.new_home.view.UserInfoView;

public class UserInfoPresenter {
    private WXUserRequester interactor;
    private UserInfoView view;

    public UserInfoPresenter(UserInfoView view) {
        this.view = view;
        this.interactor = new UserInfoLoader();
    }

    public void loadUserInfo() {
        // The user id is read once per call, when the request is made.
        interactor.requestUserInfo(view.getContext(), view.getUserId(), new UserInfoCallback() {
            @Override
            public void onSuccess(UserInfoData data) {
                view.showUserInfo(data);
            }

            @Override
            public void onError(String message) {
                view.showUserInfoError(message);
            }
        });
    }
}
