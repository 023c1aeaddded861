package com.miradex.register.handler;

import com.miradex.register.data.GetSMSData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Parses the response body into GetSMSData; subclasses only supply onError and onResponse.
 */
public abstract class SmsCodeResponseHandler extends Callback<GetSMSData> {
    @Override
    public GetSMSData parseNetworkResponse(Response response, int id) throws IOException {
        return new Gson().fromJson(response.body().string(), GetSMSData.class);
    }
}
