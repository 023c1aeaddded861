/*
 * Delivers WXUserInfoData on success; it has no error method, only a bare onComplete.
 */
package com.miradex.new_home.callback2;

import com.miradex.new_home.data.WXUserInfoData;

public interface WXUserInfoCallback {

    void onSuccess(WXUserInfoData response);

    void onComplete();
}
