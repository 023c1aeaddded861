package com.miradex.new_home.view;

import android.content.Context;

import com.miradex.new_home.data.RequireContentData;

/**
 * Supplies the current user's id; results and errors go to separate methods.
 */
public interface RequireContentView {

    String getCurrentUserId();

    void showRequireContent(RequireContentData response);

    void showRequireContentError(String msg);

    Context getContext();

}
