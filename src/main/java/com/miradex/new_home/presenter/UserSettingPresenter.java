/*
 * Publishes an event by sending its id and the user id through EventPublisher, held as a
 * ShareRequester. Completion dismisses loading and a failure message goes to showLoadingMessage.
 * Success carries no data, so completion is the only success signal available to the view.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.ShareRequester;
import com.miradex.new_home.callback2.RequestErrorCallback;
import com.miradex.new_home.network.EventPublisher;
import com.miradex.new_home.view.LoadingView;

/**
 * Presenter that passes the event id and user id from the view to the share requester.
 */
public class UserSettingPresenter {
    private ShareRequester interactor;
    private LoadingView view;

    public UserSettingPresenter(LoadingView view) {
        this.view = view;
        this.interactor = new EventPublisher();
    }

    public void publishEvent() {
        // The event id comes before the user id. If both are the same type, swapping them would
        // compile.
        interactor.publishEvent(view.getContext(), view.getEventId(), view.getUserId(),
                new RequestErrorCallback() {
                    @Override
                    public void onComplete() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onError(String message) {
                        view.showLoadingMessage(message);
                    }
                });
    }
}
