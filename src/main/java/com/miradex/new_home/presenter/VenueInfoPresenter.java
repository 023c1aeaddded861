/*
 * Sends five search values through RefundRequesterImpl.requestRefund. Completion dismisses loading
 * and a failure text goes to showSearchError. No result data returns through this callback, so the
 * view cannot read search results from here.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.RefundRequester;
import com.miradex.new_home.callback2.DeleteErrorCallback;
import com.miradex.new_home.mvp.network.RefundRequesterImpl;
import com.miradex.new_home.view.EventSearchView;

/**
 * Presenter that passes the search count, keyword, type, status and date from the view to the refund
 * requester.
 */
public class VenueInfoPresenter {
    private RefundRequester interactor;
    private EventSearchView view;

    public VenueInfoPresenter(EventSearchView view) {
        this.view = view;
        this.interactor = new RefundRequesterImpl();
    }

    public void saveEventTime() {
        // Count, keyword, type, status and date are read at call time in this order; values of the
        // same type could be swapped silently.
        interactor.requestRefund(view.getContext(), view.getSearchCount(), view.getSearchKeyword(),
                view.getSearchType(), view.getSearchStatus(), view.getSearchDate(),
                new DeleteErrorCallback() {
                    @Override
                    public void onComplete() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onError(String message) {
                        view.showSearchError(message);
                    }
                });
    }
}
