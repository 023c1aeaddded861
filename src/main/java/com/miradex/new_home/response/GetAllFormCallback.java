/*
 * Parses a response body into GetAllFormData by reading the body text once and mapping it with a
 * new Gson instance, without logging it.
 */
package com.miradex.new_home.response;

import com.miradex.new_home.data.GetAllFormData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class GetAllFormCallback extends Callback<GetAllFormData> {
    @Override
    public GetAllFormData parseNetworkResponse(Response response, int id) throws IOException {
        return parseResponse(response, id);
    }

    public GetAllFormData parseResponse(Response response, int id) throws IOException {
        // An empty body makes Gson return null, so callers of parseResponse must allow for a null
        // result.
        String string = response.body().string();
        GetAllFormData formData;
        Gson gson = new Gson();
        formData = gson.fromJson(string, GetAllFormData.class);
        return formData;
    }
}
