/*
 * Hands back an AddFormResponse on success, or an error message string.
 */
package com.miradex.new_home.callback2;

import com.miradex.new_home.data.AddFormResponse;

public interface AddFormResponseCallback {

    void onSuccess(AddFormResponse response);

    void onError(String error);

}
