/*
 * Hands back a RequireContentData on success, or an error message string.
 */
package com.miradex.new_home.callback2;

import com.miradex.new_home.data.RequireContentData;

public interface RequireContentCallback {

    void onSuccess(RequireContentData response);

    void onError(String error);

}
