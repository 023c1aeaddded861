/*
 * Declares two ways to create an event for an organizer id, and both report through the same
 * AddFormResponseCallback type.
 */
package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.AddFormResponseCallback;

public interface CreateEventRequester {

    void requestCreateEvent(Context mContext, String access_token, String eventTitle, String start_time, String end_time, int organizerID, AddFormResponseCallback callback);

    /**
     * Same as requestCreateEvent, but also passes an eventVenue string between the title and the
     * start time.
     */
    void requestCreateEventWithDetails(Context mContext, String access_token, String eventTitle, String eventVenue, String start_time, String end_time, int organizerID, AddFormResponseCallback callback);
}
