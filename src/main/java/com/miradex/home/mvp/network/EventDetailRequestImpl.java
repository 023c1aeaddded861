/*
 * Fetches one event's header with an authenticated GET and parses it with Gson into
 * EventDetailData. It reports to an EventDetailCallback: onSuccess for status 200, otherwise
 * onFailure with message text.
 */
package com.miradex.home.mvp.network;

import android.content.Context;

import com.google.gson.Gson;
import com.miradex.home.callback.EventDetailCallback;
import com.miradex.home.callback.EventDetailRequest;
import com.miradex.home.data.EventDetailData;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Fetches the header of one event: logo, name, attendees, income and check-ins.
 */
public class EventDetailRequestImpl implements EventDetailRequest {
    @Override
    public void request(Context context, String userId, String eventId, final EventDetailCallback eventDetailCallback) {
        // The event id goes in the path and the user id in the query, both joined as plain
        // strings.
        TokenHttpRequests.newAuthGet(context).url("https://www.service.example/api/event/detail/" + eventId
                + "?userId=" + userId + "&access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .build().execute(
                new Callback<EventDetailData>() {
                    @Override
                    public EventDetailData parseNetworkResponse(Response response, int id) throws Exception {
                        return new Gson().fromJson(response.body().string(), EventDetailData.class);
                    }

                    @Override
                    public void onResponse(EventDetailData data, int id) {
                        if (data.getRetStatus() == 200) {
                            eventDetailCallback.onSuccess(data);
                        } else {
                            // Non-200 statuses become user text through ErrorMessages, the same
                            // table the scan screen uses for its verdicts.
                            eventDetailCallback.onFailure(ErrorMessages.getErrorMessage(data.getRetStatus()));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors pass the exception's own message, which can be null.
                        eventDetailCallback.onFailure(e.getMessage());
                    }
                }
        );
    }
}
