/*
 * Hands back an AddFormItemData on success, or an error message string.
 */
package com.miradex.new_home.callback2;

import com.miradex.new_home.data.AddFormItemData;

public interface AddFormItemCallback {

    void onSuccess(AddFormItemData response);

    void onError(String error);

}
