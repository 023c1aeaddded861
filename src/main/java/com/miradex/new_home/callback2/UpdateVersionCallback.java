/*
 * Hands back an UpdateVersionData on success, or an error message string.
 */
package com.miradex.new_home.callback2;

import com.miradex.new_home.data.UpdateVersionData;

public interface UpdateVersionCallback {

    void onSuccess(UpdateVersionData response);

    void onError(String error);
}
