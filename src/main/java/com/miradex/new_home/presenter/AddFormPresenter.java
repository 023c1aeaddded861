/*
 * Two submit paths share one view and one CreateEventRequesterImpl. Both read form status, form
 * id, event id, user id and form type from the view. The detailed path also sends the form
 * description. Each path routes the requester's answer to its own pair of view methods, so the
 * view can tell which request finished.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.CreateEventRequester;
import com.miradex.new_home.callback2.AddFormResponseCallback;
import com.miradex.new_home.data.AddFormResponse;
import com.miradex.new_home.mvp.network.CreateEventRequesterImpl;
import com.miradex.new_home.view.AddFormResponseView;

public class AddFormPresenter {
    /**
     * Created in the constructor and reused by both submit methods, so any state it keeps is
     * shared between them.
     */
    private CreateEventRequester interactor;
    private AddFormResponseView view;

    public AddFormPresenter(AddFormResponseView view) {
        this.view = view;
        this.interactor = new CreateEventRequesterImpl();
    }

    /**
     * Plain create request without a description. Success is shown through showFormSaved and a
     * failure text through showFormWarning.
     */
    public void submitAddForm() {
        interactor.requestCreateEvent(view.getContext(), view.getFormStatus(), view.getFormId(), view.getEventId(),
                view.getCurrentUserId(), view.getFormType(), new AddFormResponseCallback() {
                    @Override
                    public void onSuccess(AddFormResponse response) {
                        view.showFormSaved(response);
                    }

                    @Override
                    public void onError(String message) {
                        view.showFormWarning(message);
                    }
                });
    }

    public void submitAddFormItems() {
        // Same values as submitAddForm, plus getFormDescription placed between the user id and the
        // form type. Swapping arguments of matching types would still compile.
        interactor.requestCreateEventWithDetails(view.getContext(), view.getFormStatus(), view.getFormId(), view.getEventId(),
                view.getCurrentUserId(), view.getFormDescription(), view.getFormType(), new AddFormResponseCallback() {
                    @Override
                    public void onSuccess(AddFormResponse response) {
                        view.showFormUpdated(response);
                    }

                    @Override
                    public void onError(String message) {
                        // The failure text is handed to showEventId, not to showFormWarning as in
                        // the plain path.
                        view.showEventId(message);
                    }
                });
    }
}
