/*
 * Sends one authorised POST to the create endpoint with the event name and id, and passes the
 * parsed CreateEventData to the caller on success. The same endpoint both creates and renames,
 * depending on the id sent. Each call ends in either onSuccess or onError.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.new_home.callback.EventIncomeRequester;
import com.miradex.new_home.callback2.CreateEventCallback;
import com.miradex.new_home.data.CreateEventData;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Saves the draft of an event being published: with eventId -1 a new event of the User-token's
 * user is made, else that event gets the name. The reply holds the event as stored.
 */
public class EventIncomeRequesterImpl implements EventIncomeRequester {

    @Override
    public void requestEventIncome(Context context, String eventName, int eventId, final CreateEventCallback callback) {
        // eventId is sent as decimal text, so -1 goes as "-1"; unlike the other requests, no
        // userId parameter is added.
        TokenHttpRequests
                .newAuthPost(context)
                .url("https://www.events-platform.example/api/event/create")
                .addParams("eventName", eventName)
                .addParams("eventId", String.valueOf(eventId))
                .addParams("access_token", "YOUR_ACCESS_TOKEN")
                .addParams("access_secret", "YOUR_ACCESS_SECRET")
                .build()
                .execute(new com.miradex.new_home.response.CreateEventCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failure: the exception's message is forwarded and may be null.
                        callback.onError(e.getMessage());
                    }

                    // The parsing callback is the response package's CreateEventCallback; it
                    // shares its simple name with the caller's interface, which is why it is fully
                    // qualified.
                    @Override
                    public void onResponse(CreateEventData response, int id) {
                        if (response.getRetStatus() == 200) {
                            // Success passes the whole reply on, including the event as stored, so
                            // the caller can read the id the server assigned.
                            callback.onSuccess(response);
                        } else {
                            // Non-200 statuses become text through ErrorMessages, keyed by the
                            // status code.
                            callback.onError(ErrorMessages.getErrorMessage(response.getRetStatus()));
                        }
                    }
                });
    }
}
