package com.miradex.register.handler;

import com.miradex.register.data.RegisterData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Parses the response body into RegisterData; subclasses only supply onError and onResponse.
 */
public abstract class RegisterResponseHandler extends Callback<RegisterData> {
    @Override
    public RegisterData parseNetworkResponse(Response response, int id) throws IOException {
        return new Gson().fromJson(response.body().string(), RegisterData.class);
    }
}
