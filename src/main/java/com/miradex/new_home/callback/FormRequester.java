/*
 * Declares one request by uid and order number, and it takes no Context.
 */
package com.miradex.new_home.callback;

import com.miradex.new_home.callback2.CheckAccessTokenCallback;

public interface FormRequester {

    void requestForm(String uid, String orderNo, CheckAccessTokenCallback callback);
}
