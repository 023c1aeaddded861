/*
 * Parses a user-info change response into ModifyData after logging the raw JSON; result handling
 * is left to subclasses.
 */
package com.miradex.activity_manager.manager_fragment.callback;

import android.util.Log;

import com.miradex.activity_manager.manager_fragment.data.ModifyData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 修改个人信息回调接口
 */
public abstract class ModifyUserInfoCallback extends Callback<ModifyData> {
    @Override
    public ModifyData parseNetworkResponse(Response response, int id) throws IOException {
        final String jsonStr = response.body().string();
        Log.e("ModifyUserInfoCallback", jsonStr);
        // If the body is not valid JSON, Gson throws an unchecked JsonSyntaxException instead of
        // an IOException.
        ModifyData modifyData = new Gson().fromJson(jsonStr, ModifyData.class);
        return modifyData;
    }
}
