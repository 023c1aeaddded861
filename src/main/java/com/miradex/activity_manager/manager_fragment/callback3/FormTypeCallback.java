/*
 * Reports two outcomes, show and hide, each with a FormType on success or an error message.
 */
package com.miradex.activity_manager.manager_fragment.callback3;

import com.miradex.activity_manager.manager_fragment.data.FormType;

public interface FormTypeCallback {
    void onShow(FormType formType);

    void onShowError(String message);

    void onHide(FormType formType);

    void onHideError(String message);
}
