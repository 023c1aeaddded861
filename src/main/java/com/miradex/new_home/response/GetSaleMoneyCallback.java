/*
 * Parses a response body into SaleMoneyData. parseNetworkResponse forwards to parseResponse, which
 * reads the body text, maps it with Gson and logs it.
 */
package com.miradex.new_home.response;

import android.util.Log;

import com.miradex.new_home.data.SaleMoneyData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class GetSaleMoneyCallback extends Callback<SaleMoneyData> {
    @Override
    public SaleMoneyData parseNetworkResponse(Response response, int id) throws IOException {
        return parseResponse(response, id);
    }

    public SaleMoneyData parseResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        SaleMoneyData moneyData;
        Gson gson = new Gson();
        // Malformed JSON throws here, before the log line runs, and an empty body yields null.
        moneyData = gson.fromJson(string, SaleMoneyData.class);
        Log.e("GetSaleMoneyCallback", string);
        return moneyData;
    }
}
