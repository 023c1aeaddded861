/*
 * Issues one authenticated GET for an event's addable form fields, with the user id and event id
 * in the query. The parsed GetAllFormData goes to onSuccess when retStatus is 200. Any other
 * outcome goes to onError with a text.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.new_home.callback.NewAttendeeRequester;
import com.miradex.new_home.callback2.GetAllFormCallback;
import com.miradex.new_home.data.GetAllFormData;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Loads the registration form fields an event being published can still add.
 */
public class NewAttendeeRequesterImpl implements NewAttendeeRequester {

    /**
     * Both the response parser and the caller's callback have the simple name GetAllFormCallback;
     * the callback2 one is imported, so the parser is written with its full package name.
     */
    @Override
    public void requestAllForms(Context context, String userId, String eventId, final GetAllFormCallback callback) {
        TokenHttpRequests
                .newAuthGet(context)
                .url("https://www.events-platform.example/api/event/getAllForm?userId=" + userId + "&eventId=" + eventId
                        + "&access_secret=YOUR_ACCESS_SECRET&access_token=YOUR_ACCESS_TOKEN")
                .build()
                .execute(new com.miradex.new_home.response.GetAllFormCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request reports the exception message; Throwable allows this to
                        // be null.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(GetAllFormData response, int id) {
                        // A parsed reply with any other status, for example 500, goes to onError
                        // with the text ErrorMessages maps it to, and the data is not passed on.
                        if (response.getRetStatus() == 200) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(ErrorMessages.getErrorMessage(response.getRetStatus()));
                        }
                    }
                });
    }
}
