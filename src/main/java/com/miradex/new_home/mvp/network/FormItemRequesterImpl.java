/*
 * Sends one authorised POST that adds a field to an event's registration form, identified by
 * fieldName, and hands the parsed AddFormItemData to the caller on success. eventId goes into the
 * path and the remaining values go as form parameters. Each call ends in either onSuccess or
 * onError.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.new_home.callback.FormItemRequester;
import com.miradex.new_home.callback2.AddFormItemCallback;
import com.miradex.new_home.data.AddFormItemData;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Adds a registration form field (by its fieldName, from the fields the event can add) to an
 * event being published.
 */
public class FormItemRequesterImpl implements FormItemRequester {

    @Override
    public void addFormField(Context context, String userId, String fieldName, int eventId, final AddFormItemCallback callback) {
        // eventId is an int concatenated into the path as decimal text; fieldName must be one of
        // the server's known field names.
        TokenHttpRequests
                .newAuthPost(context)
                .url("https://www.events-platform.example/api/event/addFormField/" + eventId)
                .addParams("userId", userId)
                .addParams("fieldName", fieldName)
                .addParams("access_token", "YOUR_ACCESS_TOKEN")
                .addParams("access_secret", "YOUR_ACCESS_SECRET")
                .build()
                .execute(new com.miradex.new_home.response.AddFormItemCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failure: the exception's message is forwarded and may be null.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(AddFormItemData response, int id) {
                        if (response.getRetStatus() == 200) {
                            // On success the whole reply is passed on, so the caller receives what
                            // the server returned for the added field.
                            callback.onSuccess(response);
                        } else {
                            // A non-200 status becomes text through ErrorMessages, keyed by the
                            // code.
                            callback.onError(ErrorMessages.getErrorMessage(response.getRetStatus()));
                        }
                    }
                });
    }
}
