package com.miradex.new_home.view;

import android.content.Context;

import com.miradex.new_home.data.GetAllFormData;

/**
 * Supplies an event id and the current user's id; results and errors go to separate methods.
 */
public interface GetAllFormView {

    String getEventId();

    String getCurrentUserId();

    void showAllForms(GetAllFormData response);

    void showAllFormsError(String msg);

    Context getContext();

}
