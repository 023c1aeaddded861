/*
 * Loads an event's ticket data with an authenticated GET, which a GetTicketInfoCallback parses
 * into TicketInfo before it is handed to the TicketCallback.
 */
package com.miradex.activity_manager.manager_fragment.impl;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.GetTicketInfoCallback;
import com.miradex.activity_manager.manager_fragment.callback2.TicketLoader;
import com.miradex.activity_manager.manager_fragment.callback3.TicketCallback;
import com.miradex.activity_manager.manager_fragment.data.TicketInfo;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

public class TicketLoaderImpl implements TicketLoader {
    @Override
    public void loadTickets(Context context, String eventId, final TicketCallback callback) {
        TokenHttpRequests.newAuthGet(context).url("https://www.service.example/api/event/tickets/" + eventId
                + "?access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .build().execute(
                new GetTicketInfoCallback() {
                    @Override
                    public void onResponse(TicketInfo ticketInfo, int id) {
                        // Every parsed reply goes to onTicket, because retStatus is not checked
                        // here; a non-200 reply reaches the caller as ticket data.
                        callback.onTicket(ticketInfo);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception and its message are discarded, so the caller only receives
                        // the fixed text err.
                        callback.onError("err");

                    }
                }
        );


    }
}
