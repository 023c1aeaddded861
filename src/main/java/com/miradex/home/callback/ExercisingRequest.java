/*
 * Starts a lookup for a user whose ExercisingData arrives through the callback.
 */
package com.miradex.home.callback;

import android.content.Context;

public interface ExercisingRequest {
    void request(Context context, String userId, ExercisingCallback callback);
}
