/*
 * Declares loading an event's ticket data, delivered through a TicketCallback.
 */
package com.miradex.activity_manager.manager_fragment.callback2;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback3.TicketCallback;

/**
 * 票种
 */
public interface TicketLoader {
    void loadTickets(Context c, String eventId, TicketCallback cb);

}
