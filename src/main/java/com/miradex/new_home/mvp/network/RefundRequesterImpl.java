/*
 * Posts an event's start and end time to the general event update endpoint and maps the reply onto
 * DeleteErrorCallback. The type field tells the server which part of the event the fields belong
 * to. On failure the caller gets either the exception message or the server's own reply text.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.new_home.callback.RefundRequester;
import com.miradex.new_home.callback2.DeleteErrorCallback;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Sets the start and end time of an event being published (ReleaseEventTime, type "time").
 */
public class RefundRequesterImpl implements RefundRequester {

    @Override
    public void requestRefund(Context context, int eventId, String userId, String type, String startTime, String endTime, final DeleteErrorCallback callback) {
        TokenHttpRequests
                .newAuthPost(context)
                .url("https://www.events-platform.example/api/event/update/" + eventId)
                .addParams("userId", userId)
                .addParams("type", type)
                .addParams("startTime", startTime)
                .addParams("endTime", endTime)
                .addParams("access_token", "YOUR_ACCESS_TOKEN")
                .addParams("access_secret", "YOUR_ACCESS_SECRET")
                .build()
                .execute(new StringDataCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed call passes on the exception message.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(StringData response, int id) {
                        if (response.getRetStatus() == 200) {
                            callback.onComplete();
                        } else {
                            // For a non-200 status the server's respObject text is passed on
                            // directly rather than looked up in ErrorMessages, so the shown reason
                            // is the server's own.
                            callback.onError(response.getRespObject());
                        }
                    }
                });
    }
}
