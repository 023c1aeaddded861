/*
 * Hands back a GetAllFormData on success, or an error message string.
 */
package com.miradex.new_home.callback2;

import com.miradex.new_home.data.GetAllFormData;

public interface GetAllFormCallback {

    void onSuccess(GetAllFormData response);

    void onError(String error);

}
