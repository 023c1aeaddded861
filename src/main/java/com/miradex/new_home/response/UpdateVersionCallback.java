/*
 * Parses a response body into UpdateVersionData. parseNetworkResponse forwards to the public
 * parseResponse, which reads the body text, maps it with a new Gson and logs it.
 */
package com.miradex.new_home.response;

import android.util.Log;

import com.miradex.new_home.data.UpdateVersionData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class UpdateVersionCallback extends Callback<UpdateVersionData> {

    @Override
    public UpdateVersionData parseNetworkResponse(Response response, int id) throws IOException {
        return parseResponse(response, id);
    }

    public UpdateVersionData parseResponse(Response response, int id) throws IOException {
        // Reading consumes the body, so the one string is kept for both Gson and the log.
        String string = response.body().string();
        UpdateVersionData versionData;
        Gson gson = new Gson();
        versionData = gson.fromJson(string, UpdateVersionData.class);
        Log.e("UpdateVersionCallback", string);
        return versionData;
    }
}
