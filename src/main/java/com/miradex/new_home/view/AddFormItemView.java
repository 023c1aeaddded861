package com.miradex.new_home.view;

import android.content.Context;

import com.miradex.new_home.data.AddFormItemData;

/**
 * Supplies the form type, name and user id for adding a form item, and shows the result or a
 * message.
 */
public interface AddFormItemView {

    int getFormType();

    String getFormName();

    String getCurrentUserId();

    void showFormItem(AddFormItemData data);

    void showFormMessage(String msg);

    /**
     * A Context is exposed so callers can reach Android resources without holding the screen.
     */
    Context getContext();

}
