/*
 * Declares one request by order code and an eventIds string, with no Context.
 */
package com.miradex.new_home.callback;

import com.miradex.new_home.callback2.WXUserInfoCallback;

public interface NotifyRequester {
    void requestNotify(String orderCode, String eventIds, WXUserInfoCallback callback);
}
