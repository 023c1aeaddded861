/*
 * Submits an attendee's form values, remark, name, phone and email through FormSubmitter, reading
 * all of them from the view.
 */
package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.FormSubmitter;
import com.miradex.activity_manager.manager_fragment.callback3.EmptyCallback;
import com.miradex.activity_manager.manager_fragment.impl.StatusRepository;
import com.miradex.activity_manager.manager_fragment.mvp.view.StatusView;

public class StatusPresenter {
    private FormSubmitter repository;
    private StatusView view;

    public StatusPresenter(StatusView view) {
        this.view = view;
        // Each instance makes its own StatusRepository.
        this.repository = new StatusRepository();
    }

    /**
     * The refCode parameter is never used, and the empty callback means the view gets no result
     * back.
     */
    public void submit(String refCode) {
        // EmptyCallback declares no methods, so this anonymous instance is only a marker object
        // with nothing to implement.
        repository.submitForm(view.getContext(), view.getAttendee(), view.getFormValues(), view.getRemark(), view.getName(), view.getPhone(), view.getEmail(), new EmptyCallback() {
        });
    }
}
