/*
 * Supplies a form's name, title and int position; errors are shown as text, and loading is
 * dismissed.
 */
package com.miradex.new_home.view;

import android.content.Context;

public interface FormDetailView {

    String getFormName();

    String getFormTitle();

    int getFormPosition();

    Context getContext();

    void showFormDetailError(String msg);

    void dismissLoading();

}
