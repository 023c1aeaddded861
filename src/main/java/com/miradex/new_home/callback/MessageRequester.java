/*
 * Declares one request by uid, order number and code, with no Context.
 */
package com.miradex.new_home.callback;

import com.miradex.new_home.callback2.WXAccessTokenCallback;

public interface MessageRequester {

    void requestMessage(String uid, String orderNo, String code, WXAccessTokenCallback callback);

}
