/*
 * Sends the view's form status, form id, event id, user id and form type to requestCreateEvent. It
 * takes the same inputs as AddFormPresenter.submitAddForm, but the answer is routed to
 * showFormResponse on success and showFormError on failure. The view itself therefore decides what
 * a saved response looks like on this screen.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.CreateEventRequester;
import com.miradex.new_home.callback2.AddFormResponseCallback;
import com.miradex.new_home.data.AddFormResponse;
import com.miradex.new_home.mvp.network.CreateEventRequesterImpl;
import com.miradex.new_home.view.AddFormResponseView;

public class AddFormSubmitPresenter {
    private CreateEventRequester interactor;
    private AddFormResponseView view;

    public AddFormSubmitPresenter(AddFormResponseView view) {
        this.view = view;
        this.interactor = new CreateEventRequesterImpl();
    }

    public void submitFormResponse() {
        // Values are read from the view when this runs. Repeated calls send repeated requests,
        // because no guard exists here.
        interactor.requestCreateEvent(view.getContext(), view.getFormStatus(), view.getFormId(), view.getEventId(),
                view.getCurrentUserId(), view.getFormType(), new AddFormResponseCallback() {
                    @Override
                    public void onSuccess(AddFormResponse response) {
                        view.showFormResponse(response);
                    }

                    @Override
                    public void onError(String message) {
                        view.showFormError(message);
                    }
                });
    }
}
