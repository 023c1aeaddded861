/*
 * Supplies a form name, title, keyword and page index; errors are shown as text, and it can be
 * asked to refresh the list.
 */
package com.miradex.new_home.view;

import android.content.Context;

public interface FormListView {

    String getFormName();

    String getFormTitle();

    int getPageIndex();

    Context getContext();

    String getFormKeyword();

    void showFormListError(String msg);

    void refreshFormList();

}
