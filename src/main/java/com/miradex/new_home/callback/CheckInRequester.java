/*
 * Declares one check-in request that takes a token, a varValue string, a form version id, a code
 * and a role id string.
 */
package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.SubmitErrorCallback;

public interface CheckInRequester {
    void requestCheckIn(Context mContext, String access_token, String varValue, int form_version_id, String code, String loginUserEventRoleId, SubmitErrorCallback callback);
}
