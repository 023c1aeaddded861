/*
 * Parses a response body into WXUserInfoData. parseNetworkResponse only forwards to parseResponse,
 * which reads the text and maps it with a new Gson.
 */
package com.miradex.new_home.response;

import com.miradex.new_home.data.WXUserInfoData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class WXGetUserInfoCallback extends Callback<WXUserInfoData> {

    @Override
    public WXUserInfoData parseNetworkResponse(Response response, int id) throws IOException {
        return parseResponse(response, id);
    }

    public WXUserInfoData parseResponse(Response response, int id) throws IOException {
        // This read consumes the body, so it can't be read again from the response.
        String string = response.body().string();
        WXUserInfoData wxUserInfoData;
        Gson gson = new Gson();
        wxUserInfoData = gson.fromJson(string, WXUserInfoData.class);
        return wxUserInfoData;
    }
}
