/*
 * Loads the tickets for the view's event and passes them to the view's saveTickets. On failure, it
 * passes the error text to onSyncStarted.
 */
package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.TicketLoader;
import com.miradex.activity_manager.manager_fragment.callback3.TicketCallback;
import com.miradex.activity_manager.manager_fragment.impl.TicketLoaderImpl;
import com.miradex.activity_manager.manager_fragment.mvp.view.ListStateView;
import com.miradex.activity_manager.manager_fragment.data.TicketInfo;

public class TicketPresenter {
    private TicketLoader repository;
    private ListStateView view;

    public TicketPresenter(ListStateView view) {
        this.view = view;
        // Each instance builds its own TicketLoaderImpl, so this constructor fixes the data
        // source.
        this.repository = new TicketLoaderImpl();
    }

    public void loadTicket() {
        repository.loadTickets(view.getHostContext(), view.getEventIdText(), new TicketCallback() {
            @Override
            public void onTicket(TicketInfo data) {
                // Ticket data is stored through saveTickets, and the presenter does not change any
                // list state itself.
                view.saveTickets(data);
            }

            @Override
            public void onError(String error) {
                // The error text is passed to onSyncStarted, which is the only view call on the
                // failure path.
                view.onSyncStarted(error);
            }
        });
    }
}
