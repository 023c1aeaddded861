/*
 * Parses a response body into IncomeData. parseNetworkResponse delegates to parseResponse, which
 * reads the text, maps it with a new Gson and logs it.
 */
package com.miradex.new_home.response;

import android.util.Log;

import com.miradex.new_home.data.IncomeData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class GetIncomeCallback extends Callback<IncomeData> {
    @Override
    public IncomeData parseNetworkResponse(Response response, int id) throws IOException {
        return parseResponse(response, id);
    }

    public IncomeData parseResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        IncomeData incomeData;
        Gson gson = new Gson();
        incomeData = gson.fromJson(string, IncomeData.class);
        // Logging comes after parsing, so a body that fails to parse never reaches the log.
        Log.e("GetIncomeCallback", string);
        return incomeData;
    }
}
