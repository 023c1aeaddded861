/*
 * Parses a response body into CheckAccessTokenData. parseNetworkResponse only forwards to
 * parseResponse, so overriding parseResponse changes what the library receives.
 */
package com.miradex.new_home.response;

import com.miradex.new_home.data.CheckAccessTokenData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class CheckAccessTokenCallback extends Callback<CheckAccessTokenData> {
    @Override
    public CheckAccessTokenData parseNetworkResponse(Response response, int id) throws IOException {
        return parseResponse(response, id);
    }

    public CheckAccessTokenData parseResponse(Response response, int id) throws IOException {
        // Reading the body consumes it, so no other code can read this response again.
        String string = response.body().string();
        CheckAccessTokenData data;
        Gson gson = new Gson();
        data = gson.fromJson(string, CheckAccessTokenData.class);
        return data;
    }
}
