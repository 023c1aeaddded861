/*
 * Delivers WXAccessTokenData on success; it has no error method, only a bare onComplete.
 */
package com.miradex.new_home.callback2;

import com.miradex.new_home.data.WXAccessTokenData;

public interface WXAccessTokenCallback {

    void onSuccess(WXAccessTokenData response);

    void onComplete();
}
