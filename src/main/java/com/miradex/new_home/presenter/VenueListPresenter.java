/*
 * Passes four page values from an EventPageView to PaymentRequesterImpl.requestPayment. Completion
 * dismisses loading and a failure text goes to showPageError. The callback returns no data, so the
 * view only learns whether the request ended and, on failure, why.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.PaymentRequester;
import com.miradex.new_home.callback2.SaveErrorCallback;
import com.miradex.new_home.mvp.network.PaymentRequesterImpl;
import com.miradex.new_home.view.EventPageView;

/**
 * Presenter that passes the page count, title, URL and status from the view to the payment
 * requester.
 */
public class VenueListPresenter {
    private PaymentRequester interactor;
    private EventPageView view;

    public VenueListPresenter(EventPageView view) {
        this.view = view;
        this.interactor = new PaymentRequesterImpl();
    }

    public void loadVenueList() {
        // Count, title, URL, status, in that order, each read fresh per call.
        interactor.requestPayment(view.getContext(), view.getPageCount(), view.getPageTitle(),
                view.getPageUrl(), view.getPageStatus(), new SaveErrorCallback() {
                    @Override
                    public void onComplete() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onError(String message) {
                        view.showPageError(message);
                    }
                });
    }
}
