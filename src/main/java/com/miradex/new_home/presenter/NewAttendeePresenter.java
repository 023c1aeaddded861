/*
 * Fetches attendee statistics for a user over a number of days from the view, via
 * AttendeeStatisticLoader typed as a SaleMoneyRequester. Results go to showNewAttendee and
 * completion dismisses loading. There is no error callback, so the view learns of failure only
 * through completion.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.SaleMoneyRequester;
import com.miradex.new_home.callback2.NewAttendeeCallback;
import com.miradex.new_home.data.NewAttendeeData;
import com.miradex.new_home.network.AttendeeStatisticLoader;
import com.miradex.new_home.view.AttendeeView;

/**
 * Presenter that passes the user id and statistic days from the view to the sale-money requester.
 */
public class NewAttendeePresenter {
    private AttendeeView view;
    private SaleMoneyRequester interactor;

    public NewAttendeePresenter(AttendeeView view) {
        this.view = view;
        // The field's declared type and this concrete class differ in name; the loader is held
        // only through the SaleMoneyRequester interface.
        this.interactor = new AttendeeStatisticLoader();
    }

    public void loadNewAttendees() {
        interactor.requestAttendeeStatistic(view.getContext(), view.getUserId(), view.getStatisticDays(), new NewAttendeeCallback() {
            @Override
            public void onComplete() {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(NewAttendeeData data) {
                view.showNewAttendee(data);
            }
        });
    }
}
