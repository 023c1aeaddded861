/*
 * Turns a response into CollectionInfoData after logging the raw JSON; subclasses handle the
 * parsed result.
 */
package com.miradex.activity_manager.manager_fragment.callback;

import android.util.Log;

import com.miradex.activity_manager.manager_fragment.data.CollectionInfoData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class CollectionInfoCallback extends Callback<CollectionInfoData> {
    @Override
    public CollectionInfoData parseNetworkResponse(Response response, int id) throws IOException {
        final String jsonStr = response.body().string();
        Log.e("CollectionInfoCallback", jsonStr);
        // If the JSON is malformed, Gson throws an unchecked JsonSyntaxException, which is not
        // covered by the throws clause.
        CollectionInfoData data = new Gson().fromJson(jsonStr, CollectionInfoData.class);
        return data;
    }
}
