package com.miradex.register.handler;

import com.miradex.register.data.PhoneIsExistData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Parses the response body into PhoneIsExistData; subclasses only supply onError and onResponse.
 */
public abstract class PhoneCheckResponseHandler extends Callback<PhoneIsExistData> {
    @Override
    public PhoneIsExistData parseNetworkResponse(Response response, int id) throws IOException {
        return new Gson().fromJson(response.body().string(), PhoneIsExistData.class);
    }
}
