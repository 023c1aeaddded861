/*
 * Parses a response body into NewAttendeeData. parseNetworkResponse delegates to the public
 * parseResponse, which reads the body text, maps it with Gson and logs it.
 */
package com.miradex.new_home.response;

import android.util.Log;

import com.miradex.new_home.data.NewAttendeeData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class GetNewAttendeeCallback extends Callback<NewAttendeeData> {

    @Override
    public NewAttendeeData parseNetworkResponse(Response response, int id) throws IOException {
        return parseResponse(response, id);
    }

    public NewAttendeeData parseResponse(Response response, int id) throws IOException {
        // The body stream is consumed here and can't be read again, so the string is reused for
        // the log.
        String string = response.body().string();
        NewAttendeeData attendeeData;
        Gson gson = new Gson();
        attendeeData = gson.fromJson(string, NewAttendeeData.class);
        Log.e("GetNewAttendeeCallback", string);
        return attendeeData;
    }
}
