/*
 * Receives ticket data as TicketInfo, or an error message string.
 */
package com.miradex.activity_manager.manager_fragment.callback3;

import com.miradex.activity_manager.manager_fragment.data.TicketInfo;

public interface TicketCallback {
    void onTicket(TicketInfo data);

    void onError(String message);
}
