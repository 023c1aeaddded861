/*
 * Parses a response body into WXAccessTokenData by reading it once as text and mapping it with
 * Gson, without logging the body.
 */
package com.miradex.new_home.response;

import com.miradex.new_home.data.WXAccessTokenData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class WXGetAccessTokenCallback extends Callback<WXAccessTokenData> {

    @Override
    public WXAccessTokenData parseNetworkResponse(Response response, int id) throws IOException {
        return parseResponse(response, id);
    }

    public WXAccessTokenData parseResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        WXAccessTokenData accessTokenData;
        Gson gson = new Gson();
        // Gson throws on malformed JSON and returns null for an empty body.
        accessTokenData = gson.fromJson(string, WXAccessTokenData.class);
        return accessTokenData;
    }
}
