/*
 * Logs any response that is read as StringData and parses it into that type; subclasses handle the
 * result.
 */
package com.miradex.activity_manager.manager_fragment.callback;

import android.util.Log;

import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 通过StringData接收返回结果的解析回调
 */
public abstract class StringDataCallback extends Callback<StringData> {
    @Override
    public StringData parseNetworkResponse(Response response, int id) throws IOException {
        final String jsonStr = response.body().string();
        Log.e("StringDataCallback", jsonStr);
        // Gson throws an unchecked JsonSyntaxException on a body it cannot parse, not an
        // IOException.
        StringData data = new Gson().fromJson(jsonStr, StringData.class);
        return data;
    }
}
