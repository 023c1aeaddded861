/*
 * Exchanges an app secret, app id and code for an access token through
 * MessageRequesterImpl.requestMessage, with no Android context. WXAccessTokenData goes to
 * showAccessToken and completion dismisses loading. No error callback exists here, so a failure is
 * visible only as completion without data.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.MessageRequester;
import com.miradex.new_home.callback2.WXAccessTokenCallback;
import com.miradex.new_home.data.WXAccessTokenData;
import com.miradex.new_home.mvp.network.MessageRequesterImpl;
import com.miradex.new_home.view.WXLoginView;

public class WXAccessTokenPresenter {
    private MessageRequester interactor;
    private WXLoginView view;

    public WXAccessTokenPresenter(WXLoginView view) {
        this.view = view;
        this.interactor = new MessageRequesterImpl();
    }

    public void fetchWXAccessToken() {
        // The secret is first, then id, then code. All three are strings from the view, so an
        // order mistake would compile.
        interactor.requestMessage(view.getAppSecret(), view.getAppId(), view.getCode(),
                new WXAccessTokenCallback() {
                    @Override
                    public void onComplete() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(WXAccessTokenData data) {
                        view.showAccessToken(data);
                    }
                });
    }
}
