package com.miradex.activity_manager.manager_fragment.impl;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.callback2.FormSubmitter;
import com.miradex.activity_manager.manager_fragment.callback3.EmptyCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Submits filled form data for an event; EmptyCallback has no methods, so the reply is not passed
 * on.
 */
public class StatusRepository implements FormSubmitter {
    @Override
    public void submitForm(Context context, String eventId, String userId, String groupId, String formId, String postForm, String access, EmptyCallback callback) {
        TokenHttpRequests.newAuthPost(context).url("https://www.service.example/api/event/submitForm/" + eventId
                + "?access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .addParams("userId", userId)
                .addParams("groupId", groupId)
                .addParams("formId", formId)
                .addParams("postForm", postForm)
                .addParams("access", access)
                .build().execute(
                new StringDataCallback() {
                    @Override
                    public void onResponse(StringData stringData, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                }
        );
    }
}
