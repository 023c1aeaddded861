/*
 * Makes a plain OkHttpUtils GET, without the token-adding builder the other requesters use. The
 * app id, app secret and sign-in code go in the query. The parsed WXAccessTokenData reaches the
 * callback only when its errcode is 0, and each outcome then ends in onComplete.
 */
package com.miradex.new_home.mvp.network;

import com.miradex.new_home.callback.MessageRequester;
import com.miradex.new_home.callback2.WXAccessTokenCallback;
import com.miradex.new_home.data.WXAccessTokenData;
import com.miradex.new_home.response.WXGetAccessTokenCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Trades a WeChat sign-in code for an access token at WeChat; onComplete ends every request, after
 * onSuccess when WeChat gave a token.
 */
public class MessageRequesterImpl implements MessageRequester {

    @Override
    public void requestMessage(String appSecret, String appId, String code, final WXAccessTokenCallback callback) {
        // The values are concatenated into the query as given, so the caller must pass text that
        // is already valid in a URL.
        OkHttpUtils.get()
                .url("https://www.events-platform.example/api/wechat/access_token?appid=" + appId + "&secret=" + appSecret
                        + "&code=" + code + "&grant_type=authorization_code")
                .build()
                .execute(new WXGetAccessTokenCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // No error text reaches the caller; onComplete alone marks that the
                        // request is over.
                        callback.onComplete();
                    }

                    @Override
                    public void onResponse(WXAccessTokenData response, int id) {
                        // errcode 0 marks success, not a retStatus of 200. Any other errcode skips
                        // onSuccess, and onComplete runs in both cases, so the caller can end its
                        // waiting state in one place.
                        if (response.getErrcode() == 0) {
                            callback.onSuccess(response);
                        }
                        callback.onComplete();
                    }
                });
    }
}
