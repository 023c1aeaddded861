/*
 * Sends the two login requests as form POSTs to the same login.do endpoint and turns each reply
 * into a LoginCallback call. The loginType query value selects the mode: 1 with an autoLoginToken
 * parameter, 0 with account and password. UserInfoCallback parses each reply into a UserInfo.
 * Transport errors produce a fixed message. A parsed reply succeeds only when its code is 200.
 */
package com.miradex.login.remote;

import com.miradex.login.callback.UserInfoCallback;
import com.miradex.login.contract.LoginCallback;
import com.miradex.login.contract.LoginService;
import com.miradex.login.model.UserInfo;
import com.miradex.util.ErrorMessages;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class LoginServiceImpl implements LoginService {

    @Override
    public void loginWithToken(String autoLoginToken, final LoginCallback callback) {
        // Token login sends loginType=1 and posts only autoLoginToken; the other query parameters
        // match the account request.
        OkHttpUtils.post()
                .url("https://api.event-host.example/api/login.do?loginSource=4&loginType=1&access_token=YOUR_ACCESS_TOKEN&access_secret=YOUR_ACCESS_SECRET")
                .addParams("autoLoginToken",autoLoginToken)
                .build()
                .execute(new UserInfoCallback() {
                    // Every transport or parsing exception yields the same fixed message, whatever
                    // e holds.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onFailure("自动登录失败");
                    }
                    @Override
                    public void onResponse(Object o, int id) {
                        // The cast holds because UserInfoCallback.parseNetworkResponse always
                        // returns a UserInfo.
                        handleUserInfo((UserInfo) o,id);
                    }

                    public void handleUserInfo(UserInfo info,int id)
                    {
                        // Only a reply code of 200 counts as success. Any other code, for example
                        // 500, is turned into text by ErrorMessages.getErrorMessage and sent to
                        // onFailure.
                        if (info.getCode()==200)
                        {
                            callback.onSuccess(info);
                        }else {
                            callback.onFailure(ErrorMessages.getErrorMessage(info.getCode()));
                        }
                    }

                });

    }

    @Override
    public void loginWithAccount(String account, String password, final LoginCallback callback) {
        // Account login sends loginType=0 and posts account and password as separate form fields.
        OkHttpUtils.post()
                .url("https://api.event-host.example/api/login.do?loginSource=4&loginType=0&access_token=YOUR_ACCESS_TOKEN&access_secret=YOUR_ACCESS_SECRET")
                .addParams("account",account)
                .addParams("password",password)
                .build()
                .execute(new UserInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any exception gives this one fixed message, even when the failure is
                        // network-related rather than bad credentials.
                        callback.onFailure("用户名或密码错误");
                    }

                    @Override
                    public void onResponse(Object o, int id) {
                        handleUserInfo((UserInfo) o,id);
                    }

                    public void handleUserInfo(UserInfo info,int id)
                    {
                        if (info.getCode()==200)
                        {
                            callback.onSuccess(info);
                        }else {
                            callback.onFailure(ErrorMessages.getErrorMessage(info.getCode()));
                        }
                    }

                });
    }
}
