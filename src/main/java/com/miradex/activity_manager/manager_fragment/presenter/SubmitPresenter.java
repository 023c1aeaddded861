package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.DetailLoader;
import com.miradex.activity_manager.manager_fragment.callback3.PlainCallback;
import com.miradex.activity_manager.manager_fragment.impl.SubmitRepository;
import com.miradex.activity_manager.manager_fragment.callback2.view.SubmitView;

/**
 * Submits a form body and tells the view whether it succeeded.
 */
public class SubmitPresenter {
    private SubmitView view;
    private DetailLoader repository;

    public SubmitPresenter(SubmitView view) {
        this.view = view;
        this.repository = new SubmitRepository();
    }

    /**
     * The form id and body are read from the view when this is called; only formValid comes from
     * the caller.
     */
    public void submit(String formValid) {
        repository.loadDetail(view.getContext(), view.getUserId(), view.getFormId(), formValid, view.getFormBody(), new PlainCallback() {
            @Override
            public void onSuccess() {
                view.showSuccess();
            }

            @Override
            public void onFailure() {
                view.showFailure();
            }
        });
    }
}
