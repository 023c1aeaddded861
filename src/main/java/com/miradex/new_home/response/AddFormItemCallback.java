/*
 * Parses a response body into AddFormItemData. parseNetworkResponse delegates to the public
 * parseResponse, which reads the whole body and maps it with a new Gson.
 */
package com.miradex.new_home.response;

import com.miradex.new_home.data.AddFormItemData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class AddFormItemCallback extends Callback<AddFormItemData> {
    @Override
    public AddFormItemData parseNetworkResponse(Response response, int id) throws IOException {
        return parseResponse(response, id);
    }

    public AddFormItemData parseResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        AddFormItemData itemData;
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw, and an empty body gives null.
        itemData = gson.fromJson(string, AddFormItemData.class);
        return itemData;
    }
}
