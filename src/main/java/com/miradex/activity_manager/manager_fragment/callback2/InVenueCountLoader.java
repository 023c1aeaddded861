/*
 * Declares loading an event's in-venue count, whose outcome goes to a MessageCallback instead of a
 * return value.
 */
package com.miradex.activity_manager.manager_fragment.callback2;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback3.MessageCallback;

/**
 * 现场人数
 */
public interface InVenueCountLoader {
    void loadInVenueCount(Context c, String eventId, MessageCallback back);

}
