/*
 * Loads an event's form in two ways and forwards the results to the view. loadForm listens only to
 * the show pair of FormTypeCallback, and loadFormType listens only to the hide pair. Each call
 * leaves the other pair empty, so if a repository answered on the pair a call does not listen to,
 * the view would hear nothing.
 */
package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.FormLoader;
import com.miradex.activity_manager.manager_fragment.callback3.FormTypeCallback;
import com.miradex.activity_manager.manager_fragment.impl.FormLoaderImpl;
import com.miradex.activity_manager.manager_fragment.mvp.view.FormView;
import com.miradex.activity_manager.manager_fragment.data.FormType;

public class FormPresenter {
    private FormLoader repository;
    private FormView view;

    public FormPresenter(FormView view) {
        this.view = view;
        this.repository = new FormLoaderImpl();
    }

    public void loadForm() {
        repository.loadForm(view.getHostContext(), view.getEventIdForView(), new FormTypeCallback() {
            @Override
            public void onShow(FormType data) {
                view.onFormLoaded(data);
            }

            @Override
            public void onShowError(String message) {
                // A load error is passed to onSyncProgress as text rather than to a dedicated
                // error method.
                view.onSyncProgress(message);
            }

            @Override
            public void onHide(FormType data) {
            }

            @Override
            public void onHideError(String message) {
            }
        });
    }

    public void loadFormType() {
        // This call passes the view's source type as well as the event id, and its replies come
        // back on onHide and onHideError.
        repository.loadFormByType(view.getHostContext(), view.getEventIdForView(), view.getSourceType(), new FormTypeCallback() {
            @Override
            public void onShow(FormType data) {
            }

            @Override
            public void onShowError(String data) {
            }

            @Override
            public void onHide(FormType data) {
                view.onFormTypeLoaded(data);
            }

            @Override
            public void onHideError(String data) {
                view.onSyncFinished(data);
            }
        });
    }
}
