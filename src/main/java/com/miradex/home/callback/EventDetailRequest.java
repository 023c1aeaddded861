/*
 * Starts an event detail lookup for a user, answering through EventDetailCallback.
 */
package com.miradex.home.callback;

import android.content.Context;

public interface EventDetailRequest {
    void request(Context context, String userId, String eventId ,EventDetailCallback eventDetailCallback);
}
