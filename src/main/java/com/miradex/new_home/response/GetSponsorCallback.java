/*
 * Parses a response body into SponsorData by reading the whole body as text and mapping it with a
 * new Gson, without logging anything.
 */
package com.miradex.new_home.response;

import com.miradex.new_home.data.SponsorData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class GetSponsorCallback extends Callback<SponsorData> {

    @Override
    public SponsorData parseNetworkResponse(Response response, int id) throws IOException {
        return parseResponse(response, id);
    }

    public SponsorData parseResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        SponsorData sponsorData;
        Gson gson = new Gson();
        // An empty body gives null rather than an exception, so callers must check for it.
        sponsorData = gson.fromJson(string, SponsorData.class);
        return sponsorData;
    }
}
