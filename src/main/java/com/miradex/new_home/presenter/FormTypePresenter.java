/*
 * Loads a form type for an event through FormLoaderImpl, using types from the activity_manager
 * package. Of the four callback methods, only onShow and onShowError reach the view: onShowError
 * maps to onFormLoaded and onSyncProgress respectively. The hide variants are left empty, so a
 * hide result leaves the view unchanged.
 */
package com.miradex.new_home.presenter;

import com.miradex.activity_manager.manager_fragment.mvp.view.FormView;
import com.miradex.activity_manager.manager_fragment.callback2.FormLoader;
import com.miradex.activity_manager.manager_fragment.callback3.FormTypeCallback;
import com.miradex.activity_manager.manager_fragment.data.FormType;
import com.miradex.activity_manager.manager_fragment.impl.FormLoaderImpl;

public class FormTypePresenter {
    private FormLoader interactor;
    private FormView view;

    public FormTypePresenter(FormView view) {
        this.view = view;
        this.interactor = new FormLoaderImpl();
    }

    public void loadFormTypes() {
        // Uses getHostContext and getEventIdForView, not the getContext and getEventId of the
        // other views.
        interactor.loadForm(view.getHostContext(), view.getEventIdForView(), new FormTypeCallback() {
            @Override
            public void onHide(FormType type) {
                // No-op
            }

            @Override
            public void onShow(FormType type) {
                view.onFormLoaded(type);
            }

            @Override
            public void onHideError(String message) {
                // No-op
            }

            @Override
            public void onShowError(String message) {
                // The error text is delivered as sync progress; the view decides how to present
                // it.
                view.onSyncProgress(message);
            }
        });
    }
}
