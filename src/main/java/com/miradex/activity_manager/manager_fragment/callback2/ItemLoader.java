package com.miradex.activity_manager.manager_fragment.callback2;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback3.ModifyDataCallback;

public interface ItemLoader {


    /**
     * Submits an attendee's form values (attendeeMap) for an event.
     */
    void submitFormValues(Context c, String attendee, String eventId, String attendeeMap, ModifyDataCallback callback);
}
