/*
 * Parses an OkHttp login response into a UserInfo. It reads the body as a string, logs only its
 * length, and maps the JSON onto UserInfo with Gson; parseNetworkResponse passes that result to
 * the subclass's onResponse.
 */
package com.miradex.login.callback;

import android.util.Log;

import com.miradex.login.model.UserInfo;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class UserInfoCallback extends Callback {
    @Override
    public Object parseNetworkResponse(Response response, int id) throws IOException {
        UserInfo userInfo = parseUserInfo(response, id);
        return userInfo;
    }

    public UserInfo parseUserInfo(Response response, int id) throws IOException {
        // The body can be read only once, so the string is kept and used both for the log line and
        // for parsing.
        String responseString = response.body().string();
        // only the size is logged, the body carries the user's login data
        Log.e("login string--->", "length=" + responseString.length());
        Gson gson = new Gson();
        UserInfo userInfo = gson.fromJson(responseString, UserInfo.class);
        return userInfo;
    }
}
