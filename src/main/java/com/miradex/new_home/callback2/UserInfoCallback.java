/*
 * Hands back a UserInfoData on success, or an error message string.
 */
package com.miradex.new_home.callback2;

import com.miradex.new_home.data.UserInfoData;

public interface UserInfoCallback {

    void onSuccess(UserInfoData response);

    void onError(String msg);

}
