package com.miradex.activity_manager.manager_fragment.callback2;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback3.CheckInCallback;
import com.miradex.activity_manager.manager_fragment.callback3.StatusCallback;

/**
 * Loaders for sections and their check-in items, each reporting through the callback it is given.
 */
public interface SectionLoader {

    void loadAllAttendees(Context context, String eventId,String page, StatusCallback callback);

    /**
     * Checks an attendee in, or undoes it, by the attendee id, reported through a CheckInCallback.
     */
    void checkInById(Context context, String eventId, String attendeeId, String checkin, String checkinTime, CheckInCallback callback);

    /**
     * Does the same as checkInById by a check-in code, and reports through the same kind of callback.
     */
    void checkInByCode(Context context, String checkin, String code, String eventId, String checkinTime, CheckInCallback callback);

    /**
     * Like loadAllAttendees, but only the attendees changed since currentTime.
     */
    void loadChangedAttendees(Context context, String eventId, String currentTime, String page, StatusCallback callback);
}
