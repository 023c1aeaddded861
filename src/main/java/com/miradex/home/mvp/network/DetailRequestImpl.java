/*
 * Fetches the pass list of one collection point with an authenticated GET and parses the body with
 * Gson into CollectDetailData. It reports to a DetailCallback: onSuccess for status 200, otherwise
 * onFailure with no reason.
 */
package com.miradex.home.mvp.network;

import android.content.Context;

import com.google.gson.Gson;
import com.miradex.home.callback.DetailCallback;
import com.miradex.home.callback.DetailRequest;
import com.miradex.home.data.CollectDetailData;
import com.miradex.util.TokenHttpRequests;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Fetches who passed one collection point.
 */
public class DetailRequestImpl implements DetailRequest {
    @Override
    public void request(Context context, String userId, String collectId, final DetailCallback detailCallback) {
        // The point id goes in the path and the user id in the query, both joined as plain strings
        // without encoding.
        TokenHttpRequests.newAuthGet(context).url("https://www.service.example/api/event/recordCollectionData/getCheckInList/" + collectId
                + "?userId=" + userId + "&access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .build().execute(
                new Callback<CollectDetailData>() {
                    @Override
                    public CollectDetailData parseNetworkResponse(Response response, int id) throws Exception {
                        // response.body().string() reads and consumes the body, so it can be read
                        // only once here.
                        return new Gson().fromJson(response.body().string(), CollectDetailData.class);
                    }

                    @Override
                    public void onResponse(CollectDetailData data, int id) {
                        if (data.getRetStatus() == 200) {
                            detailCallback.onSuccess(data);
                        } else {
                            // Any other status, such as -1, reaches the caller with no message or
                            // code.
                            detailCallback.onFailure();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors give the same onFailure as a bad status, so callers
                        // cannot tell them apart.
                        detailCallback.onFailure();
                    }
                }
        );
    }
}
