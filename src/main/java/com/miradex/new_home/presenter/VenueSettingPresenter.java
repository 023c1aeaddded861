/*
 * Sends event count, keyword, status, page index and type from an EventListView through
 * TicketRequesterImpl.requestTicket. Completion asks the view to refresh its event list rather
 * than dismiss loading. A failure text goes to showEventListError, and no result object is
 * delivered here.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.TicketRequester;
import com.miradex.new_home.callback2.ResultErrorCallback;
import com.miradex.new_home.mvp.network.TicketRequesterImpl;
import com.miradex.new_home.view.EventListView;

public class VenueSettingPresenter {
    private TicketRequester interactor;
    private EventListView view;

    public VenueSettingPresenter(EventListView view) {
        this.view = view;
        this.interactor = new TicketRequesterImpl();
    }

    public void saveEventAddress() {
        // The page index is the fourth argument, read at call time, so the view updates it before
        // calling again for another page.
        interactor.requestTicket(view.getContext(), view.getEventCount(), view.getEventKeyword(),
                view.getEventStatus(), view.getPageIndex(), view.getEventType(),
                new ResultErrorCallback() {
                    @Override
                    public void onComplete() {
                        view.refreshEventList();
                    }

                    @Override
                    public void onError(String message) {
                        view.showEventListError(message);
                    }
                });
    }
}
