/*
 * Sends five event fields from an EventDetailView (count, name, date, place and status) through
 * OrderRequesterImpl.requestOrder. Completion dismisses loading and a failure text goes to
 * showEventDetailError. No data object comes back, so the view must obtain any updated detail
 * separately.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.OrderRequester;
import com.miradex.new_home.callback2.OperationErrorCallback;
import com.miradex.new_home.mvp.network.OrderRequesterImpl;
import com.miradex.new_home.view.EventDetailView;

public class UserProfilePresenter {
    private OrderRequester interactor;
    private EventDetailView view;

    public UserProfilePresenter(EventDetailView view) {
        this.view = view;
        this.interactor = new OrderRequesterImpl();
    }

    public void loadUserProfile() {
        // The count is first, then name, date, place and status; keep this order matched to
        // requestOrder.
        interactor.requestOrder(view.getContext(), view.getEventCount(), view.getEventName(),
                view.getEventDate(), view.getEventPlace(), view.getEventStatus(),
                new OperationErrorCallback() {
                    @Override
                    public void onComplete() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onError(String message) {
                        view.showEventDetailError(message);
                    }
                });
    }
}
