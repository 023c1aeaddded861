/*
 * Posts a registration request with the account, password and verification code, and reports the
 * result through a RegisterCallback. The account is sent twice, as account and as nickName. A
 * response code of 200 passes the whole RegisterData to onSuccess. Other codes and request
 * failures reach onFailed with a message looked up in ErrorMessages. No local checks run here, so
 * empty or malformed fields go to the server unchanged.
 */
package com.miradex.register.api;

import com.miradex.register.handler.RegisterResponseHandler;
import com.miradex.register.data.RegisterData;
import com.miradex.register.source.RegisterSource;
import com.miradex.register.source.callback.RegisterCallback;
import com.miradex.util.ErrorMessages;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 注册 API
 *
 */

public class RegisterApi implements RegisterSource {

    /**
     * Fixed query parameters; the form fields added below carry the per-call data.
     */
    private String url = "https://www.signup.example/api/register.do?"
            + "registerSource=0" + "&access_token=ACCESS_TOKEN" + "&access_secret=ACCESS_SECRET";

    @Override
    public void register(String account, String password, String randomCode, final RegisterCallback callback) {
        OkHttpUtils.post()
                .url(url)
                .addParams("account", account)
                .addParams("nickName", account)
                .addParams("password", password)
                .addParams("randomCode", randomCode)
                .build()
                .execute(new RegisterResponseHandler() {
                     @Override
                     public void onError(Call call, Exception e, int id) {
                         // Like the other register calls: a transport or parse failure gets the
                         // message for code 101.
                         callback.onFailed(ErrorMessages.getErrorMessage(101));
                     }

                     @Override
                     public void onResponse(RegisterData response, int id) {
                         // Only code 200 counts as success; for example, code 101 from the server
                         // gives the same message as a network failure.
                         if (response.getCode() == 200) {
                             callback.onSuccess(response);
                         } else {
                             callback.onFailed(ErrorMessages.getErrorMessage(response.getCode()));
                         }
                     }
                 });
    }

}
