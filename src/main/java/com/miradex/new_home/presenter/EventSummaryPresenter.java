package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.ImportRequester;
import com.miradex.new_home.callback2.SimpleMessageCallback;
import com.miradex.new_home.mvp.network.ImportRequesterImpl;
import com.miradex.new_home.view.EventInfoView;

/**
 * Passes an event code, name and date from an EventInfoView to ImportRequesterImpl.requestImport.
 * The callback reports only completion and failure. Completion dismisses loading, and the failure
 * message is handed to showEventDate, so the view shows the text wherever that method places it.
 */
public class EventSummaryPresenter {
    private ImportRequester interactor;
    private EventInfoView view;

    public EventSummaryPresenter(EventInfoView view) {
        this.view = view;
        this.interactor = new ImportRequesterImpl();
    }

    public void loadEventSummary() {
        // Code, name, date, read at call time in that order.
        interactor.requestImport(view.getContext(), view.getEventCode(), view.getEventName(), view.getEventDate(),
                new SimpleMessageCallback() {
                    @Override
                    public void onComplete() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onError(String message) {
                        view.showEventDate(message);
                    }
                });
    }
}
