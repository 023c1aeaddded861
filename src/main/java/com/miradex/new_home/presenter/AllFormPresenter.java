/*
 * Fetches all forms for one user and event through NewAttendeeRequesterImpl.requestAllForms. The
 * list data goes to showAllForms and a failure text goes to showAllFormsError. The view must be
 * able to supply both ids whenever loadAllForms is called.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.NewAttendeeRequester;
import com.miradex.new_home.callback2.GetAllFormCallback;
import com.miradex.new_home.data.GetAllFormData;
import com.miradex.new_home.mvp.network.NewAttendeeRequesterImpl;
import com.miradex.new_home.view.GetAllFormView;

/**
 * Presenter that passes the user id and event id from the view to the new-attendee requester.
 */
public class AllFormPresenter {
    private NewAttendeeRequester interactor;
    private GetAllFormView view;

    public AllFormPresenter(GetAllFormView view) {
        this.view = view;
        this.interactor = new NewAttendeeRequesterImpl();
    }

    public void loadAllForms() {
        // The user id comes before the event id. Both are read fresh on each call, so changing the
        // selected event and calling again loads the new event's forms.
        interactor.requestAllForms(view.getContext(), view.getCurrentUserId(), view.getEventId(),
                new GetAllFormCallback() {
                    @Override
                    public void onSuccess(GetAllFormData data) {
                        view.showAllForms(data);
                    }

                    @Override
                    public void onError(String message) {
                        view.showAllFormsError(message);
                    }
                });
    }
}
