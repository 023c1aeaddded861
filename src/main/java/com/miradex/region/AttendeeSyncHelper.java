package com.miradex.region;

import android.content.Context;

/**
 * Called for an event once its attendee download is stored and storage may be written.
 */
public class AttendeeSyncHelper {

    public static void syncAttendees(Context context, int eventId) {
    }
}
