/*
 * Parses a response body into CreateEventData. parseNetworkResponse forwards to parseResponse,
 * which reads the body text, maps it with Gson and then logs it.
 */
package com.miradex.new_home.response;

import android.util.Log;

import com.miradex.new_home.data.CreateEventData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class CreateEventCallback extends Callback<CreateEventData> {
    @Override
    public CreateEventData parseNetworkResponse(Response response, int id) throws IOException {
        return parseResponse(response, id);
    }

    public CreateEventData parseResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        CreateEventData eventData;
        Gson gson = new Gson();
        eventData = gson.fromJson(string, CreateEventData.class);
        // The body is logged at error level only after parsing succeeds, so a body that fails to
        // parse is never logged.
        Log.e("CreateEventCallback", string);
        return eventData;
    }
}
