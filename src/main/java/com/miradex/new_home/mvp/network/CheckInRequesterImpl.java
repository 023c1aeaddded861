/*
 * Sends one authorised POST that updates an organizer's details and reports the outcome through
 * SubmitErrorCallback. The organizer id goes into the path and the remaining fields go as form
 * parameters. Each call ends in either onComplete or onError.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.new_home.callback.CheckInRequester;
import com.miradex.new_home.callback2.SubmitErrorCallback;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Changes one of the user's organizers (added on ReleaseEventAddSponsor): its name, e-mail and
 * phone.
 */
public class CheckInRequesterImpl implements CheckInRequester {

    @Override
    public void requestCheckIn(Context context, String userId, String name, int organizerId, String email, String phone, final SubmitErrorCallback callback) {
        // organizerId is concatenated into the path as a decimal number, for example 7 gives
        // ".../organizer/update/7".
        TokenHttpRequests
                .newAuthPost(context)
                .url("https://www.events-platform.example/api/organizer/update/" + organizerId)
                .addParams("userId", userId)
                .addParams("name", name)
                .addParams("email", email)
                .addParams("phone", phone)
                .addParams("access_token", "YOUR_ACCESS_TOKEN")
                .addParams("access_secret", "YOUR_ACCESS_SECRET")
                .build()
                .execute(new StringDataCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or parse failure: the exception's message is forwarded and may
                        // be null.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(StringData response, int id) {
                        // Only 200 is success. Any other status is turned into display text by
                        // ErrorMessages, keyed by the numeric status, so the server's own reply
                        // text is not used.
                        if (response.getRetStatus() == 200) {
                            callback.onComplete();
                        } else {
                            callback.onError(ErrorMessages.getErrorMessage(response.getRetStatus()));
                        }
                    }
                });
    }
}
