/*
 * Connects AttendeeView to EventDetailRequestImpl. loadEventDetail reads the context, user id and
 * event id from the view, sends one request, and routes the result back into the view.
 */
package com.miradex.home.mvp.presenter;

import com.miradex.home.callback.EventDetailCallback;
import com.miradex.home.callback.EventDetailRequest;
import com.miradex.home.data.EventDetailData;
import com.miradex.home.mvp.network.EventDetailRequestImpl;
import com.miradex.home.mvp.view.AttendeeView;

/**
 * Loads the header of the view's event for its user and shows it.
 */
public class EventDetailPresenter {
    private EventDetailRequest interactor;
    private AttendeeView view;

    public EventDetailPresenter(AttendeeView view) {
        this.view = view;
        // Each presenter creates its own request object; none is passed in from outside.
        this.interactor = new EventDetailRequestImpl();
    }

    public void loadEventDetail() {
        // The ids are read from the view at call time, so the view must already hold them when
        // loading starts.
        interactor.request(view.getHostContext(), view.getUserId(), view.getEventIdText(), new EventDetailCallback() {
            @Override
            public void onSuccess(EventDetailData eventDetailData) {
                view.onEventDetailLoaded(eventDetailData);
            }

            @Override
            public void onFailure(String msg) {
                // The failure text goes to the view unchanged.
                view.onTicketsUpdated(msg);
            }
        });
    }
}
