/*
 * Loads offer types for the current user through OfferTypeLoader, held as a UserInfoRequester. The
 * returned RequireContentData goes to showRequireContent and a failure text to
 * showRequireContentError. No loading state is touched, so the view handles its own progress
 * indicator.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.UserInfoRequester;
import com.miradex.new_home.callback2.RequireContentCallback;
import com.miradex.new_home.data.RequireContentData;
import com.miradex.new_home.network.OfferTypeLoader;
import com.miradex.new_home.view.RequireContentView;

/**
 * Presenter that passes the current user's id from the view to the user-info requester.
 */
public class RequireContentPresenter {
    private RequireContentView view;
    private UserInfoRequester interactor;

    public RequireContentPresenter(RequireContentView view) {
        this.view = view;
        // Built here; the presenter depends on it only through the UserInfoRequester interface.
        this.interactor = new OfferTypeLoader();
    }

    public void loadRequireContent() {
        // Each call reads the user id anew and starts an independent request.
        interactor.requestOfferTypes(view.getContext(), view.getCurrentUserId(), new RequireContentCallback() {
            @Override
            public void onSuccess(RequireContentData data) {
                view.showRequireContent(data);
            }

            @Override
            public void onError(String message) {
                view.showRequireContentError(message);
            }
        });
    }
}
