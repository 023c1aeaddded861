/*
 * Fetches user info for an open id and access token through NotifyRequesterImpl.requestNotify,
 * with no Android context passed. WXUserInfoData goes to showUserInfo and completion dismisses
 * loading. There is no error path in this callback, so the view sees a failure only as completion.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.NotifyRequester;
import com.miradex.new_home.callback2.WXUserInfoCallback;
import com.miradex.new_home.data.WXUserInfoData;
import com.miradex.new_home.mvp.network.NotifyRequesterImpl;
import com.miradex.new_home.view.WXUserInfoView;

public class WXUserInfoPresenter {
    private NotifyRequester interactor;
    private WXUserInfoView view;

    public WXUserInfoPresenter(WXUserInfoView view) {
        this.view = view;
        this.interactor = new NotifyRequesterImpl();
    }

    public void fetchWXUserInfo() {
        // The open id comes first and the access token second; both are read from the view when
        // this runs.
        interactor.requestNotify(view.getOpenId(), view.getAccessToken(),
                new WXUserInfoCallback() {
                    @Override
                    public void onComplete() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(WXUserInfoData data) {
                        view.showUserInfo(data);
                    }
                });
    }
}
