/*
 * Asks a SponsorRequesterImpl for the total income across a user's events, given only the current
 * user id. The resulting EventTotalIncome goes to showTotalIncome and a failure text to
 * showIncomeError. There is no completion hook, so the view hides any progress indicator inside
 * those two methods.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.SponsorRequester;
import com.miradex.new_home.callback2.EventTotalIncomeCallback;
import com.miradex.new_home.data.EventTotalIncome;
import com.miradex.new_home.mvp.network.SponsorRequesterImpl;
import com.miradex.new_home.view.EventTotalIncomeView;

/**
 * Presenter that passes the current user's id from the view to the sponsor requester.
 */
public class EventTotalIncomePresenter {
    private SponsorRequester interactor;
    private EventTotalIncomeView view;

    public EventTotalIncomePresenter(EventTotalIncomeView view) {
        this.view = view;
        this.interactor = new SponsorRequesterImpl();
    }

    public void loadEventTotalIncome() {
        // The user id is read fresh each time, so a user switch is picked up on the next call
        // without rebuilding the presenter.
        interactor.requestEventsIncome(view.getContext(), view.getCurrentUserId(),
                new EventTotalIncomeCallback() {
                    @Override
                    public void onSuccess(EventTotalIncome income) {
                        view.showTotalIncome(income);
                    }

                    @Override
                    public void onError(String message) {
                        view.showIncomeError(message);
                    }
                });
    }
}
