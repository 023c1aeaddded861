package com.miradex.activity_manager.manager_fragment.impl;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.callback2.PageLoader;
import com.miradex.activity_manager.manager_fragment.callback3.ResultCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Fetches one page of an event's messages for a user, filtered by kw.
 */
public class MessageRepository implements PageLoader {
    @Override
    public void loadPage(Context context, String event, String user, String kw, String token, final ResultCallback callback) {
        TokenHttpRequests.newAuthGet(context).url("https://www.service.example/api/event/messages/" + event
                + "?access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .addParams("userId", user)
                .addParams("kw", kw)
                .addParams("token", token)
                .build().execute(
                new StringDataCallback() {
                    @Override
                    public void onResponse(StringData stringData, int id) {
                        int code = stringData.getRetStatus();
                        if (code == 200) {
                            callback.onSuccess(stringData.getRespObject());
                        } else {
                            callback.onFailure(ErrorMessages.getErrorMessage(code));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                }
        );
    }
}
