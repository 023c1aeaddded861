/*
 * Starts a request for a user, event and collection point that reports only success or failure.
 */
package com.miradex.home.callback;

import android.content.Context;

public interface ResultRequest {
    void request(Context context, String userId, String eventId, String collectId,ResultCallback resultCallback);
}
