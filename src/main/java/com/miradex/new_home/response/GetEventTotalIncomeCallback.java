/*
 * Parses a response body into EventTotalIncome. parseNetworkResponse forwards to parseResponse,
 * which reads the body text, maps it with Gson and logs the raw text.
 */
package com.miradex.new_home.response;

import android.util.Log;

import com.miradex.new_home.data.EventTotalIncome;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class GetEventTotalIncomeCallback extends Callback<EventTotalIncome> {

    @Override
    public EventTotalIncome parseNetworkResponse(Response response, int id) throws IOException {
        return parseResponse(response, id);
    }

    public EventTotalIncome parseResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        EventTotalIncome totalIncome;
        Gson gson = new Gson();
        totalIncome = gson.fromJson(string, EventTotalIncome.class);
        // This runs after parsing, so a body that Gson rejects is never logged. When searching
        // logs, use the tag shown here, not the class name.
        Log.e("GetEventTotalIncomeBack", string);
        return totalIncome;
    }
}
