/*
 * Sends one authorised POST that removes a registration form field from an event and reports the
 * outcome through GenericErrorCallback. The request runs asynchronously through TokenHttpRequests,
 * and exactly one of onComplete or onError follows for each call.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.new_home.callback.AttendeeRequester;
import com.miradex.new_home.callback2.GenericErrorCallback;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Deletes one registration form field (by its formFieldId; its name, shown name and required
 * flag go along) from an event being published.
 */
public class AttendeeRequesterImpl implements AttendeeRequester {

    @Override
    public void requestAttendee(Context context, String userId, int eventId, String formFieldId, String fieldName, String showName, int required, final GenericErrorCallback callback) {
        // eventId goes into the URL path; the other values go as form parameters, with required
        // sent as decimal text, so 1 is sent as "1".
        TokenHttpRequests
                .newAuthPost(context)
                .url("https://www.events-platform.example/api/event/deleteFormField/" + eventId)
                .addParams("userId", userId)
                .addParams("formFieldId", formFieldId)
                .addParams("fieldName", fieldName)
                .addParams("showName", showName)
                .addParams("required", String.valueOf(required))
                .addParams("access_token", "YOUR_ACCESS_TOKEN")
                .addParams("access_secret", "YOUR_ACCESS_SECRET")
                .build()
                .execute(new StringDataCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failure: the exception's message is passed on and may be null.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(StringData response, int id) {
                        // Only retStatus 200 counts as success. Any other status passes on the
                        // server's own respObject text as the message, rather than looking one up
                        // by code.
                        if (response.getRetStatus() == 200) {
                            callback.onComplete();
                        } else {
                            callback.onError(response.getRespObject());
                        }
                    }
                });
    }
}
