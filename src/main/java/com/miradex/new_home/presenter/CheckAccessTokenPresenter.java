/*
 * Asks a FormRequesterImpl to check an access token against a user token, with no Android context
 * passed. The callback has no error path in this presenter. The view only learns of a result
 * through showTokenCheck, and of completion through dismissLoading.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.FormRequester;
import com.miradex.new_home.callback2.CheckAccessTokenCallback;
import com.miradex.new_home.data.CheckAccessTokenData;
import com.miradex.new_home.mvp.network.FormRequesterImpl;
import com.miradex.new_home.view.AccessTokenView;

public class CheckAccessTokenPresenter {
    private FormRequester interactor;
    private AccessTokenView view;

    public CheckAccessTokenPresenter(AccessTokenView view) {
        this.view = view;
        this.interactor = new FormRequesterImpl();
    }

    public void checkAccessToken() {
        // The access token is the first argument and the user token the second; keep this order if
        // the signature changes.
        interactor.requestForm(view.getAccessToken(), view.getUserToken(),
                new CheckAccessTokenCallback() {
                    @Override
                    public void onComplete() {
                        // The loading indicator is cleared in onComplete, so a missing onSuccess
                        // still closes it, provided the requester calls onComplete.
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(CheckAccessTokenData data) {
                        view.showTokenCheck(data);
                    }
                });
    }
}
