package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.data.TicketInfo;

/**
 * The event's ticket types (TicketPresenter); a failure goes to onSyncStarted.
 */
public interface ListStateView {
    Context getHostContext();

    String getEventIdText();

    void saveTickets(TicketInfo object);

    void onSyncStarted(String message);
}
