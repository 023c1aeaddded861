/*
 * Delivers CheckAccessTokenData on success; it has no error method, only a bare onComplete.
 */
package com.miradex.new_home.callback2;

import com.miradex.new_home.data.CheckAccessTokenData;

public interface CheckAccessTokenCallback {

    void onSuccess(CheckAccessTokenData response);

    void onComplete();
}
