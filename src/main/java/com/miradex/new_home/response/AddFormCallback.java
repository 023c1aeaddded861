/*
 * Parses a response body into an AddFormResponse. parseNetworkResponse delegates to parseResponse,
 * which reads the body text, maps it with Gson and logs it, and subclasses handle the result.
 */
package com.miradex.new_home.response;

import android.util.Log;

import com.miradex.new_home.data.AddFormResponse;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class AddFormCallback extends Callback<AddFormResponse> {
    @Override
    public AddFormResponse parseNetworkResponse(Response response, int id) throws IOException {
        return parseResponse(response, id);
    }

    public AddFormResponse parseResponse(Response response, int id) throws IOException {
        // The body is read only once, and the same text serves both parsing and the log.
        String string = response.body().string();
        Gson gson = new Gson();
        AddFormResponse addFormResponse = gson.fromJson(string, AddFormResponse.class);
        Log.e("AddFormCallback", string);
        return addFormResponse;
    }
}
