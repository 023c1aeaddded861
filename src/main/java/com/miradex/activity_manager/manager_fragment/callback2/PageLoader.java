/*
 * Declares a keyword search over an event's attendees with a page size passed as a string,
 * answered through a ResultCallback.
 */
package com.miradex.activity_manager.manager_fragment.callback2;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback3.ResultCallback;

public interface PageLoader {
    void searchAttendees(Context context, String userId, String eventId, String kw, String pageSize,ResultCallback callback);

}
