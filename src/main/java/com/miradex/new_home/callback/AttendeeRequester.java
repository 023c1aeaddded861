/*
 * Declares one request method, filtered by form version, start and end time strings, attendee
 * number and an int status.
 */
package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.GenericErrorCallback;

public interface AttendeeRequester {
    void requestAttendee(Context mContext, String access_token, int form_version_id, String startTime, String endTime, String attendeeNo, int status, GenericErrorCallback callback);
}
