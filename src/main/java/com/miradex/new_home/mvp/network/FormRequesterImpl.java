package com.miradex.new_home.mvp.network;

import com.miradex.new_home.callback.FormRequester;
import com.miradex.new_home.callback2.CheckAccessTokenCallback;
import com.miradex.new_home.data.CheckAccessTokenData;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Asks WeChat whether an access token is still valid for the user (openid); WeChat's answer goes to
 * onSuccess (errcode 0 = valid), and onComplete ends every request.
 */
public class FormRequesterImpl implements FormRequester {

    @Override
    public void requestForm(String accessToken, String openId, final CheckAccessTokenCallback callback) {
        OkHttpUtils.get()
                .url("https://www.events-platform.example/api/wechat/auth?access_token=" + accessToken + "&openid=" + openId)
                .build()
                .execute(new com.miradex.new_home.response.CheckAccessTokenCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onComplete();
                    }

                    @Override
                    public void onResponse(CheckAccessTokenData response, int id) {
                        callback.onSuccess(response);
                        callback.onComplete();
                    }
                });
    }
}
