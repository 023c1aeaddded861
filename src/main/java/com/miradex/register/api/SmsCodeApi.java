/*
 * Requests an SMS verification code for a phone number, with the caller's source value added to
 * the query string at call time. A number rejected by PhoneNumberValidator goes straight to
 * onFailed, and no request is sent. On response code 200 the callback gets onSent and then
 * onFinished. Other codes and request failures go to onFailed with a message from ErrorMessages.
 */
package com.miradex.register.api;

import com.miradex.register.handler.SmsCodeResponseHandler;
import com.miradex.register.data.GetSMSData;
import com.miradex.register.source.SmsCodeSource;
import com.miradex.register.source.callback.SmsCodeCallback;
import com.miradex.util.ErrorMessages;
import com.miradex.util.PhoneNumberValidator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 验证码请求
 *
 */

public class SmsCodeApi implements SmsCodeSource {

    /**
     * The base ends with "?" so the source parameter can follow directly; source 1 gives
     * "...get_sms_code.do?source=1&access_token=...".
     */
    private String url = "https://www.signup.example/api/get_sms_code.do?";

    @Override
    public void requestSmsCode(final String phone, int source, final SmsCodeCallback callback) {
        if (PhoneNumberValidator.isValidPhoneNumber(phone)) {
            OkHttpUtils.post()
                    .url(url + "source=" + source
                            + "&access_token=ACCESS_TOKEN" + "&access_secret=ACCESS_SECRET")
                    .addParams("account", phone)
                    .build()
                    .execute(new SmsCodeResponseHandler() {


                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callback.onFailed(ErrorMessages.getErrorMessage(101));
                        }

                        @Override
                        public void onResponse(GetSMSData response, int id) {
                            if (response.getCode() == 200) {
                                // The order matters to SmsCodePresenter: onSent starts the
                                // countdown before onFinished shows the sent state.
                                callback.onSent();
                                callback.onFinished();
                            } else {
                                callback.onFailed(ErrorMessages.getErrorMessage(response.getCode()));
                            }
                        }
                    });
        } else {
            callback.onFailed("手机格式不正确");
        }
    }
}
