package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.SeatRequester;
import com.miradex.new_home.callback2.CancelErrorCallback;
import com.miradex.new_home.mvp.network.SeatRequesterImpl;
import com.miradex.new_home.view.TicketView;

/**
 * Collects ticket title, name, count, price and type from a TicketView and sends them via
 * SeatRequesterImpl.requestSeat. Completion closes a dialog rather than a loading indicator, and a
 * failure goes to showTicketError. No data object comes back through this callback.
 */
public class EventSettingPresenter {
    private SeatRequester interactor;
    private TicketView view;

    public EventSettingPresenter(TicketView view) {
        this.view = view;
        this.interactor = new SeatRequesterImpl();
    }

    public void loadEventSetting() {
        // The five ticket values are passed in a fixed order; the count and price in particular
        // must not be swapped if they share a type.
        interactor.requestSeat(view.getContext(), view.getTicketTitle(), view.getTicketName(),
                view.getTicketCount(), view.getTicketPrice(), view.getTicketType(), new CancelErrorCallback() {
                    @Override
                    public void onComplete() {
                        view.dismissDialog();
                    }

                    @Override
                    public void onError(String message) {
                        view.showTicketError(message);
                    }
                });
    }
}
