/*
 * Starts a collection detail lookup for a user, answering through DetailCallback.
 */
package com.miradex.home.callback;

import android.content.Context;

public interface DetailRequest {
    void request(Context context, String userId, String collectId, DetailCallback detailCallback);
}
