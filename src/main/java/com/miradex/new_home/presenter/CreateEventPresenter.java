/*
 * Sends an event name and count from the view, with its context, to
 * EventIncomeRequesterImpl.requestEventIncome. The resulting CreateEventData goes to
 * showCreatedEvent and a failure text to showEventMessage. No loading state is handled here, so
 * any spinner must be managed by the view itself.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.EventIncomeRequester;
import com.miradex.new_home.callback2.CreateEventCallback;
import com.miradex.new_home.data.CreateEventData;
import com.miradex.new_home.mvp.network.EventIncomeRequesterImpl;
import com.miradex.new_home.view.CreateEventFormView;

public class CreateEventPresenter {
    private EventIncomeRequester interactor;
    private CreateEventFormView view;

    public CreateEventPresenter(CreateEventFormView view) {
        this.view = view;
        this.interactor = new EventIncomeRequesterImpl();
    }

    public void createEvent() {
        // Name then count, read at call time. Each call is an independent request with its own
        // callback.
        interactor.requestEventIncome(view.getContext(), view.getEventName(), view.getEventCount(),
                new CreateEventCallback() {
                    @Override
                    public void onSuccess(CreateEventData data) {
                        view.showCreatedEvent(data);
                    }

                    @Override
                    public void onError(String message) {
                        view.showEventMessage(message);
                    }
                });
    }
}
