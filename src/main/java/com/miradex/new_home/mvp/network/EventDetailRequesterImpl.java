/*
 * Sends one authorised POST that creates an organizer from the given fields and reports the
 * outcome through LoadErrorCallback. The request carries no id in its path; the user is identified
 * by the userId parameter and the session that TokenHttpRequests sets up. Each call ends in either
 * onComplete or onError.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.new_home.callback.EventDetailRequester;
import com.miradex.new_home.callback2.LoadErrorCallback;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Adds an organizer for the user (ReleaseEventAddSponsor): name, phone, e-mail, site,
 * introduction and the path of the uploaded logo.
 */
public class EventDetailRequesterImpl implements EventDetailRequester {

    @Override
    public void requestEventDetail(Context context, String userId, String name, String phone, String email, String website, String introduction, String logo, final LoadErrorCallback callback) {
        // logo must already be the server-side path returned by an earlier upload; only that text
        // is sent here, no file data.
        TokenHttpRequests
                .newAuthPost(context)
                .url("https://www.events-platform.example/api/organizer/add")
                .addParams("userId", userId)
                .addParams("name", name)
                .addParams("phone", phone)
                .addParams("email", email)
                .addParams("website", website)
                .addParams("introduction", introduction)
                .addParams("logo", logo)
                .addParams("access_token", "YOUR_ACCESS_TOKEN")
                .addParams("access_secret", "YOUR_ACCESS_SECRET")
                .build()
                .execute(new StringDataCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failure: the exception's message is forwarded and may be null.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(StringData response, int id) {
                        // Only retStatus 200 is success. Otherwise the server's respObject text
                        // itself becomes the error message, with no lookup by code.
                        if (response.getRetStatus() == 200) {
                            callback.onComplete();
                        } else {
                            callback.onError(response.getRespObject());
                        }
                    }
                });
    }
}
