/*
 * Logs a share-info response and parses it into ShareInfoData, leaving the handling of the result
 * to subclasses.
 */
package com.miradex.activity_manager.manager_fragment.callback;

import android.util.Log;

import com.miradex.activity_manager.manager_fragment.data.ShareInfoData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 获取分享信息数据解析回调
 */
public abstract class GetShareInfoCallback extends Callback<ShareInfoData> {
    @Override
    public ShareInfoData parseNetworkResponse(Response response, int id) throws IOException {
        final String jsonStr = response.body().string();
        Log.e("GetShareInfoCallback", jsonStr);
        // If the JSON cannot be parsed, Gson throws an unchecked JsonSyntaxException rather than
        // an IOException.
        ShareInfoData data = new Gson().fromJson(jsonStr, ShareInfoData.class);
        return data;
    }
}
