/*
 * Parses a response body into RequireContentData. parseNetworkResponse forwards to parseResponse,
 * which reads the text, maps it with Gson and logs the raw body.
 */
package com.miradex.new_home.response;

import android.util.Log;

import com.miradex.new_home.data.RequireContentData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class GetRequireContentCallback extends Callback<RequireContentData> {

    @Override
    public RequireContentData parseNetworkResponse(Response response, int id) throws IOException {
        return parseResponse(response, id);
    }

    public RequireContentData parseResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        RequireContentData contentData;
        Gson gson = new Gson();
        contentData = gson.fromJson(string, RequireContentData.class);
        // This runs only if parsing succeeded. When searching logs, the tag is
        // GetRequireContentBack, not the class name.
        Log.e("GetRequireContentBack", string);
        return contentData;
    }
}
