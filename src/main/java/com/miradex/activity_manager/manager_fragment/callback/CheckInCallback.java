/*
 * Reads a check-in code verification response, logs the raw JSON and parses it into CheckIn for
 * the subclass's handler.
 */
package com.miradex.activity_manager.manager_fragment.callback;

import android.util.Log;

import com.miradex.activity_manager.manager_fragment.data.CheckIn;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 签到码验证返回数据解析回调
 */
public abstract class CheckInCallback extends Callback<CheckIn> {
    @Override
    public CheckIn parseNetworkResponse(Response response, int id) throws IOException {
        String jsonStr = response.body().string();
        Log.e("CheckInCallback----->", jsonStr);
        // Malformed JSON makes Gson throw its unchecked JsonSyntaxException rather than the
        // declared IOException.
        CheckIn checkIn = new Gson().fromJson(jsonStr, CheckIn.class);
        return checkIn;
    }
}
