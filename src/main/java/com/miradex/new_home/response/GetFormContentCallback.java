/*
 * Parses a response body into the FormType class from the manager fragment data package, reading
 * the body text once and mapping it with Gson.
 */
package com.miradex.new_home.response;

import android.util.Log;

import com.miradex.activity_manager.manager_fragment.data.FormType;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class GetFormContentCallback extends Callback<FormType> {

    @Override
    public FormType parseNetworkResponse(Response response, int id) throws IOException {
        return parseResponse(response, id);
    }

    public FormType parseResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        FormType formType;
        Gson gson = new Gson();
        // The body is logged before parsing, so the raw text reaches the log even when Gson then
        // throws on it.
        Log.e("GetFormContentCallback", string);
        formType = gson.fromJson(string, FormType.class);
        return formType;
    }
}
