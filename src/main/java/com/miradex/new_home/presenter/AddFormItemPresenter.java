/*
 * Collects the current user id, form name and form type from the view at the moment of submission
 * and sends them to a FormItemRequesterImpl. Whatever the requester reports comes back to the same
 * view: data through showFormItem, a failure text through showFormMessage.
 */
package com.miradex.new_home.presenter;

import com.miradex.new_home.callback.FormItemRequester;
import com.miradex.new_home.callback2.AddFormItemCallback;
import com.miradex.new_home.data.AddFormItemData;
import com.miradex.new_home.mvp.network.FormItemRequesterImpl;
import com.miradex.new_home.view.AddFormItemView;

/**
 * Presenter that passes the user id, form name and type from the view to the form-item requester.
 */
public class AddFormItemPresenter {
    private FormItemRequester interactor;
    private AddFormItemView view;

    public AddFormItemPresenter(AddFormItemView view) {
        this.view = view;
        // The presenter builds its own requester instead of receiving one, so swapping the network
        // layer means editing this line.
        this.interactor = new FormItemRequesterImpl();
    }

    public void submitAddFormItem() {
        // Getters run left to right at call time. Each call creates a fresh callback, and nothing
        // here blocks a second submit while one is pending.
        interactor.addFormField(view.getContext(), view.getCurrentUserId(), view.getFormName(),
                view.getFormType(), new AddFormItemCallback() {
                    @Override
                    public void onSuccess(AddFormItemData data) {
                        view.showFormItem(data);
                    }

                    @Override
                    public void onError(String message) {
                        view.showFormMessage(message);
                    }
                });
    }
}
