/*
 * Requests the export record of one collection point and reports either the parsed ExportData or a
 * bare failure to ExportCallback. Gson parses the body in parseNetworkResponse before onResponse
 * sees the object.
 */
package com.miradex.home.mvp.network;

import android.content.Context;

import com.google.gson.Gson;
import com.miradex.home.callback.ExportCallback;
import com.miradex.home.callback.ExportRequest;
import com.miradex.home.data.ExportData;
import com.miradex.util.TokenHttpRequests;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Exports who passed one collection point of an event, for a point whose data may be exported
 * (export 1).
 */
public class ExportRequestImpl implements ExportRequest {
    @Override
    public void request(Context context, String userId, String eventId, String collectId, final ExportCallback callback) {
        // Three ids fill the URL: collectId as a path segment, and eventId and userId as query
        // parameters. For example, collectId 9 and eventId 4 give
        // .../export/9?eventId=4&userId=...
        TokenHttpRequests.newAuthGet(context).url("https://www.service.example/api/event/recordCollectionData/export/" + collectId
                + "?eventId=" + eventId + "&userId=" + userId + "&access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .build().execute(
                new Callback<ExportData>() {
                    @Override
                    public ExportData parseNetworkResponse(Response response, int id) throws Exception {
                        return new Gson().fromJson(response.body().string(), ExportData.class);
                    }

                    @Override
                    public void onResponse(ExportData data, int id) {
                        // A status other than 200 and a transport error both end in the same
                        // onFailure with no arguments, so the caller cannot tell them apart or
                        // show a reason.
                        if (data.getRetStatus() == 200) {
                            callback.onSuccess(data);
                        } else {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onFailure();
                    }
                }
        );
    }
}
