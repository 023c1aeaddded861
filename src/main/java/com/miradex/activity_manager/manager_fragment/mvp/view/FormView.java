package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.data.FormType;

/**
 * The event's registration form (FormPresenter): loadForm reports to onFormLoaded /
 * onSyncProgress, loadFormType (by source type) to onFormTypeLoaded / onSyncFinished.
 */
public interface FormView {
    Context getHostContext();

    String getEventIdForView();

    int getSourceType();

    void onFormLoaded(FormType object);

    void onSyncProgress(String message);

    void onFormTypeLoaded(FormType object);

    void onSyncFinished(String message);
}
