/*
 * Posts a new ticket type to the event's addTicket endpoint with the token-adding builder. The
 * ticket name, count, price and description are form fields. A 200 reply calls onComplete on the
 * CancelErrorCallback. A failed call calls onError with the exception message, and any other
 * status calls onError with its ErrorMessages text.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.new_home.callback.SeatRequester;
import com.miradex.new_home.callback2.CancelErrorCallback;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Adds a ticket type to an event: its name, how many there are, its price (0: free) and its
 * description.
 */
public class SeatRequesterImpl implements SeatRequester {

    @Override
    public void requestSeat(Context context, String eventId, String ticketName, int ticketCount, int ticketPrice, String description, final CancelErrorCallback callback) {
        TokenHttpRequests
                .newAuthPost(context)
                .url("https://www.events-platform.example/api/event/addTicket/" + eventId)
                .addParams("ticketName", ticketName)
                .addParams("ticketCount", String.valueOf(ticketCount))
                .addParams("ticketPrice", String.valueOf(ticketPrice))
                .addParams("description", description)
                .addParams("access_token", "YOUR_ACCESS_TOKEN")
                .addParams("access_secret", "YOUR_ACCESS_SECRET")
                .build()
                .execute(new StringDataCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed call passes on the exception message, which Throwable allows to
                        // be null.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(StringData response, int id) {
                        // Only 200 confirms the ticket was added. Any other status, for example
                        // 400, becomes its ErrorMessages text for the caller.
                        if (response.getRetStatus() == 200) {
                            callback.onComplete();
                        } else {
                            callback.onError(ErrorMessages.getErrorMessage(response.getRetStatus()));
                        }
                    }
                });
    }
}
