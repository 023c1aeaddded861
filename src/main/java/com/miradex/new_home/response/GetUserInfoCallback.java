/*
 * Parses a response body into UserInfoData. parseNetworkResponse forwards to parseResponse, which
 * reads the text, maps it with Gson and logs the raw body.
 */
package com.miradex.new_home.response;

import android.util.Log;

import com.miradex.new_home.data.UserInfoData;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class GetUserInfoCallback extends Callback<UserInfoData> {

    @Override
    public UserInfoData parseNetworkResponse(Response response, int id) throws IOException {
        return parseResponse(response, id);
    }

    public UserInfoData parseResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        UserInfoData userInfoData;
        Gson gson = new Gson();
        userInfoData = gson.fromJson(string, UserInfoData.class);
        // The body is logged only after a successful parse, so a body that Gson rejects throws
        // first and is not logged.
        Log.e("GetUserInfoCallback", string);
        return userInfoData;
    }
}
