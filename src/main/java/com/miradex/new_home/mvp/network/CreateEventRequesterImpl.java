/*
 * Both public entry points funnel into one private send, which posts to requireFormField and
 * returns the parsed AddFormResponse on success. The two differ only in whether a showName is
 * passed; formType is accepted by both and never reaches the request. Each call ends in either
 * onSuccess or onError.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.new_home.callback.CreateEventRequester;
import com.miradex.new_home.callback2.AddFormResponseCallback;
import com.miradex.new_home.data.AddFormResponse;
import com.miradex.new_home.response.AddFormCallback;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;

/**
 * Changes one registration form field of an event being published: whether it is required (1)
 * or not (0), and with the details also the name it shows. The event's id comes as text and as a
 * number (the screen's form type); the text is sent.
 */
public class CreateEventRequesterImpl implements CreateEventRequester {

    /**
     * Plain variant: passes null for showName, so no showName parameter is sent at all.
     */
    @Override
    public void requestCreateEvent(Context context, String required, String formFieldId, String eventId, String userId, int formType, AddFormResponseCallback callback) {
        send(context, required, formFieldId, eventId, userId, null, callback);
    }

    /**
     * Detailed variant: the given showName is forwarded and sent with the other parameters.
     */
    @Override
    public void requestCreateEventWithDetails(Context context, String required, String formFieldId, String eventId, String userId, String showName, int formType, AddFormResponseCallback callback) {
        send(context, required, formFieldId, eventId, userId, showName, callback);
    }

    /**
     * Builds the common form parameters first; the optional one can only be added while the
     * builder is still open, before build().
     */
    private void send(Context context, String required, String formFieldId, String eventId, String userId, String showName, final AddFormResponseCallback callback) {
        PostFormBuilder request = TokenHttpRequests
                .newAuthPost(context)
                .url("https://www.events-platform.example/api/event/requireFormField/" + eventId)
                .addParams("userId", userId)
                .addParams("formFieldId", formFieldId)
                .addParams("required", required)
                .addParams("access_token", "YOUR_ACCESS_TOKEN")
                .addParams("access_secret", "YOUR_ACCESS_SECRET");
        // null means the parameter is omitted, whereas an empty string would still be sent as an
        // empty value.
        if (showName != null) {
            request.addParams("showName", showName);
        }
        request.build().execute(new AddFormCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(AddFormResponse response, int id) {
                if (response.getRetStatus() == 200) {
                    // Success hands the whole AddFormResponse to the caller, while the error path
                    // carries only a message string.
                    callback.onSuccess(response);
                } else {
                    // A non-200 status is mapped to text by ErrorMessages according to the status
                    // code.
                    callback.onError(ErrorMessages.getErrorMessage(response.getRetStatus()));
                }
            }
        });
    }
}
