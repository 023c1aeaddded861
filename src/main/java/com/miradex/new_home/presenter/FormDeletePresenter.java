/*
 * Takes six event fields from a CreateEventView (title, type, city, address, description and
 * status) and sends them through AttendeeRequesterImpl.requestAttendee. Completion dismisses
 * loading. A failure message goes to showEventTitle, so it appears wherever that view method
 * places text.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.AttendeeRequester;
import com.miradex.new_home.callback2.GenericErrorCallback;
import com.miradex.new_home.mvp.network.AttendeeRequesterImpl;
import com.miradex.new_home.view.CreateEventView;

public class FormDeletePresenter {
    private AttendeeRequester interactor;
    private CreateEventView view;

    public FormDeletePresenter(CreateEventView view) {
        this.view = view;
        this.interactor = new AttendeeRequesterImpl();
    }

    public void deleteForm() {
        // Six values are read left to right at call time. Several are likely strings, so
        // misordering compiles silently.
        interactor.requestAttendee(view.getContext(), view.getEventTitle(), view.getEventType(),
                view.getEventCity(), view.getEventAddress(), view.getEventDescription(), view.getEventStatus(),
                new GenericErrorCallback() {
                    @Override
                    public void onComplete() {
                        view.dismissLoading();
                    }

                    @Override
                    public void onError(String message) {
                        view.showEventTitle(message);
                    }
                });
    }
}
