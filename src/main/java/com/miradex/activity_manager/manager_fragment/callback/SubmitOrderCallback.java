/*
 * Parses an order submission response into ModifyData, the same type ModifyUserInfoCallback uses,
 * and logs the raw JSON.
 */
package com.miradex.activity_manager.manager_fragment.callback;

import android.util.Log;

import com.miradex.activity_manager.manager_fragment.data.ModifyData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class SubmitOrderCallback extends Callback<ModifyData> {
    @Override
    public ModifyData parseNetworkResponse(Response response, int id) throws IOException {
        final String jsonStr = response.body().string();
        Log.e("SubmitOrderCallback",jsonStr);
        // A malformed body makes Gson throw an unchecked JsonSyntaxException rather than the
        // declared IOException.
        ModifyData modifyData = new Gson().fromJson(jsonStr,ModifyData.class);
        return modifyData;
    }
}
