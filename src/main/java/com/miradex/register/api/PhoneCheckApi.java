/*
 * Validates a phone number locally and, if it passes, posts it to a remote account-check endpoint,
 * reporting the outcome through a PhoneCheckCallback. An empty number or one rejected by
 * PhoneNumberValidator ends in onInvalid with a fixed message, and no request is sent. For a sent
 * request, a transport or parse failure goes to onInvalid with the message for code 101. A
 * response code of 200 goes to onAvailable, and any other code goes to onExists. Request outcomes
 * arrive later through the response handler, not on return from checkPhone.
 */
package com.miradex.register.api;

import com.miradex.register.handler.PhoneCheckResponseHandler;
import com.miradex.register.data.PhoneIsExistData;
import com.miradex.register.source.PhoneCheckSource;
import com.miradex.register.source.callback.PhoneCheckCallback;
import com.miradex.util.ErrorMessages;
import com.miradex.util.PhoneNumberValidator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 手机号码检测 API
 *
 */

public class PhoneCheckApi implements PhoneCheckSource {

    /**
     * The query parameters are fixed in the URL; only the account travels as a form field.
     */
    private String url = "https://www.signup.example/api/check_account.do?"
            + "source=0" + "&access_token=ACCESS_TOKEN" + "&access_secret=ACCESS_SECRET";

    @Override
    public void checkPhone(final String phone, final PhoneCheckCallback callback) {
        // The empty check runs before format validation, so "" gets its own prompt; phone must not
        // be null, since isEmpty is called on it directly.
        if (phone.isEmpty()) {
            callback.onInvalid("请输入手机号");
        } else if (PhoneNumberValidator.isValidPhoneNumber(phone)){
            OkHttpUtils.post()
                    .url(url)
                    .addParams("account", phone)
                    .build()
                    .execute(new PhoneCheckResponseHandler() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request is reported as invalid input, not as an existing
                            // account, so the view shows it through showError.
                            callback.onInvalid(ErrorMessages.getErrorMessage(101));
                        }

                        @Override
                        public void onResponse(PhoneIsExistData response, int id) {
                            // Every code other than 200 is routed to onExists, and the mapped
                            // message is passed as its argument.
                            if (response.getCode() != 200) {
                                callback.onExists(ErrorMessages.getErrorMessage(response.getCode()));
                            } else {
                                callback.onAvailable();
                            }
                        }
                    });
        } else {
            callback.onInvalid("手机格式不正确");
        }
    }
}
