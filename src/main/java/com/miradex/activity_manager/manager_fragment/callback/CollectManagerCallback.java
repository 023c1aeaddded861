/*
 * Parses a response into CollectManagerData and logs the raw JSON; subclasses supply the result
 * handling that is left abstract.
 */
package com.miradex.activity_manager.manager_fragment.callback;

import android.util.Log;

import com.miradex.activity_manager.manager_fragment.data.CollectManagerData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class CollectManagerCallback extends Callback<CollectManagerData> {
    @Override
    public CollectManagerData parseNetworkResponse(Response response, int id) throws IOException {
        // The body string can be read only once, so the same copy serves both parsing and logging.
        final String jsonStr = response.body().string();
        CollectManagerData data = new Gson().fromJson(jsonStr, CollectManagerData.class);
        Log.e("CollectManagerCallback", jsonStr);
        return data;
    }
}
