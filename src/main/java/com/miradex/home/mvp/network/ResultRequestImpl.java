/*
 * Sends an authenticated POST that asks the server to mail one collection point's export, and
 * reports only success or failure to ResultCallback. Unlike the GET requests, eventId and userId
 * travel as form parameters while collectId stays in the path. The reply arrives already as
 * StringData through StringDataCallback, with no local Gson parse.
 */
package com.miradex.home.mvp.network;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.home.callback.ResultCallback;
import com.miradex.home.callback.ResultRequest;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Has the server send the export of one collection point (as ExportRequestImpl gets it) to the
 * user's e-mail.
 */
public class ResultRequestImpl implements ResultRequest {
    @Override
    public void request(Context context, String userId, String eventId, String collectId, final ResultCallback resultCallback) {
        TokenHttpRequests.newAuthPost(context).url("https://www.service.example/api/event/recordCollectionData/sendExport/" + collectId
                + "?access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .addParams("eventId", eventId)
                .addParams("userId", userId)
                .build().execute(
                new StringDataCallback() {
                    @Override
                    public void onResponse(StringData stringData, int id) {
                        // Only retStatus 200 counts as success; nothing else from the reply is
                        // handed to the caller.
                        if (stringData.getRetStatus() == 200) {
                            resultCallback.onSuccess();
                        } else {
                            resultCallback.onFailure();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error ends in the same onFailure as a bad status, so the two
                        // cannot be told apart.
                        resultCallback.onFailure();
                    }
                }
        );
    }
}
