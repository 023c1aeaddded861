/*
 * Makes a plain OkHttpUtils GET with the access token and open id in the query, and passes the
 * parsed WXUserInfoData to the callback. The caller can tell a failure only from onComplete
 * arriving without onSuccess.
 */
package com.miradex.new_home.mvp.network;

import com.miradex.new_home.callback.NotifyRequester;
import com.miradex.new_home.callback2.WXUserInfoCallback;
import com.miradex.new_home.data.WXUserInfoData;
import com.miradex.new_home.response.WXGetUserInfoCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Fetches the WeChat profile of the user an access token was issued to; onComplete ends every
 * request, after onSuccess when WeChat gave the profile.
 */
public class NotifyRequesterImpl implements NotifyRequester {

    @Override
    public void requestNotify(String openId, String accessToken, final WXUserInfoCallback callback) {
        OkHttpUtils.get()
                .url("https://www.events-platform.example/api/wechat/userinfo?access_token=" + accessToken + "&openid=" + openId)
                .build()
                .execute(new WXGetUserInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request gives no reason, only the end signal.
                        callback.onComplete();
                    }

                    @Override
                    public void onResponse(WXUserInfoData response, int id) {
                        // errcode 0 is the success mark here, and onComplete follows whether or
                        // not onSuccess ran.
                        if (response.getErrcode() == 0) {
                            callback.onSuccess(response);
                        }
                        callback.onComplete();
                    }
                });
    }
}
