package com.miradex.activity_manager.manager_fragment.impl;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.callback2.FormSubmitter;
import com.miradex.activity_manager.manager_fragment.callback3.EmptyCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Submits an attendee's remark and contact fields (the attendee given by its id or ref code); the
 * form values go through ModifyDataRepository, so they are not sent here. EmptyCallback has no
 * methods, so the reply is not passed on.
 */
public class StatusRepository implements FormSubmitter {
    @Override
    public void submitForm(Context context, String attendee, String attendeeMap, String remark, String name, String phone, String email, EmptyCallback callback) {
        TokenHttpRequests.newAuthPost(context).url("https://www.service.example/api/event/submitForm"
                + "?access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .addParams("attendee", attendee)
                .addParams("remark", remark)
                .addParams("name", name)
                .addParams("phone", phone)
                .addParams("email", email)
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
