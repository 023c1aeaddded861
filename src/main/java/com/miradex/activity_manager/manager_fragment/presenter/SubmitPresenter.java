package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.DetailLoader;
import com.miradex.activity_manager.manager_fragment.callback3.PlainCallback;
import com.miradex.activity_manager.manager_fragment.impl.SubmitRepository;
import com.miradex.activity_manager.manager_fragment.mvp.view.SubmitView;

/**
 * Submits an attendee's audit and tells the view whether it succeeded.
 */
public class SubmitPresenter {
    private SubmitView view;
    private DetailLoader repository;

    public SubmitPresenter(SubmitView view) {
        this.view = view;
        this.repository = new SubmitRepository();
    }

    /**
     * The attendee and audit time are read from the view when this is called; only the audit value
     * comes from the caller.
     */
    public void submit(String audit) {
        repository.submitAudit(view.getActivityContext(), view.getEventIdValue(), view.getAttendeeIdValue(), audit, view.getAuditTime(), new PlainCallback() {
            @Override
            public void onSuccess() {
                view.onAuditSubmitted();
            }

            @Override
            public void onFailure() {
                view.showAuditFailed();
            }
        });
    }
}
