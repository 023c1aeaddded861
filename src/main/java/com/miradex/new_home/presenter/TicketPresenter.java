package com.miradex.new_home.presenter;

import com.miradex.new_home.mvp.TicketListRequester;
import com.miradex.new_home.callback2.RefreshErrorCallback;
import com.miradex.new_home.mvp.network.TicketListRequesterImpl;
import com.miradex.new_home.mvp.view.TicketListView;

/**
 * Presenter that passes ticket list filters, paging and a date range from the view to the
 * ticket-list requester.
 */
public class TicketPresenter {
    private TicketListView view;
    private TicketListRequester interactor;

    public TicketPresenter(TicketListView view) {
        this.view = view;
        this.interactor = new TicketListRequesterImpl();
    }

    /**
     * The argument order must match the requester signature; swapping paging or date values
     * compiles if types agree but sends wrong data. Completion only dismisses loading.
     */
    public void loadTickets() {
        interactor.requestTicketList(view.getContext(), view.getEventId(), view.getPageSize(),
                view.getPageIndex(), view.getTicketKeyword(), view.getTicketStatus(),
                view.getTicketType(), view.getStartDate(), view.getEndDate(), view.getTicketOwner(),
                new RefreshErrorCallback() {
                    @Override
                    public void onComplete() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onError(String message) {
                        view.showTicketListError(message);
                    }
                });
    }
}
