/*
 * Sends an authenticated GET for one user's events and collection points and turns the reply into
 * one of ExercisingCallback's two outcomes. The HTTP library first calls parseNetworkResponse,
 * which turns the body into ExercisingData with Gson. It then passes that object to onResponse; a
 * failed call goes to onError instead.
 */
package com.miradex.home.mvp.network;

import android.content.Context;

import com.google.gson.Gson;
import com.miradex.home.callback.ExercisingCallback;
import com.miradex.home.callback.ExercisingRequest;
import com.miradex.home.data.ExercisingData;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Fetches the user's events (with their counts and income) and the collection points kept by the
 * user.
 */
public class ExercisingRequestImpl implements ExercisingRequest {
    @Override
    public void request(Context context, String userId, final ExercisingCallback callback) {
        // The user id is joined into the query string. execute with a callback returns at once,
        // and the outcome arrives later through the callback's methods.
        TokenHttpRequests.newAuthGet(context).url("https://www.service.example/api/event/getMyEventsAndCollections?userId="
                + userId + "&access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .build().execute(
                new Callback<ExercisingData>() {
                    @Override
                    public ExercisingData parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is read as a single string; an OkHttp response body can be
                        // consumed only once.
                        return new Gson().fromJson(response.body().string(), ExercisingData.class);
                    }

                    @Override
                    public void onResponse(ExercisingData data, int id) {
                        // Only a retStatus of 200 counts as success. Any other status is turned
                        // into text by ErrorMessages before it reaches onFailure.
                        if (data.getRetStatus() == 200) {
                            callback.onSuccess(data);
                        } else {
                            callback.onFailure(ErrorMessages.getErrorMessage(data.getRetStatus()));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures pass on the exception's own message, which can be
                        // null, while server-status failures pass a text from ErrorMessages.
                        callback.onFailure(e.getMessage());
                    }
                }
        );
    }
}
