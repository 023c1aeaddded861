/*
 * Declares submitting an audit value and time for one event attendee, answered through a
 * PlainCallback.
 */
package com.miradex.activity_manager.manager_fragment.callback2;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback3.PlainCallback;

public interface DetailLoader {
    void submitAudit(Context context, String eventId, String attendeeId, String audit, String auditTime, PlainCallback callback);
}
