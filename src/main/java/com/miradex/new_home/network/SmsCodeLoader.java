/*
 * Sends and verifies SMS codes with two authenticated POSTs that share SmsCodeResponseHandler for
 * parsing. requestItem first checks the account with PhoneNumberValidator and only then asks the
 * server to send a code. checkItem posts the account and the typed code back for checking. Both
 * read the code field of GetSMSData, pass 200 to onSuccess and turn any other value into an
 * ErrorMessages text for onError. For a check to succeed, requestItem must have sent a code to the
 * same account first.
 */
package com.miradex.new_home.network;

import android.content.Context;

import com.miradex.new_home.callback.ItemRequester;
import com.miradex.new_home.callback2.GetSMSCallback;
import com.miradex.register.handler.SmsCodeResponseHandler;
import com.miradex.register.data.GetSMSData;
import com.miradex.util.ErrorMessages;
import com.miradex.util.PhoneNumberValidator;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Requests an SMS code for the given account; source is passed in the query as given. The server
 * keeps the code: checkItem asks it whether the code typed in is the one it sent.
 */
public class SmsCodeLoader implements ItemRequester {

    @Override
    public void requestItem(Context context, String account,int source, final GetSMSCallback callback) {
        // A number that fails validation is rejected before any request is built, so no network
        // call is made for it. Its error is reported during this call, while every other outcome
        // arrives later through the handler.
        if (PhoneNumberValidator.isValidPhoneNumber(account)) {
            TokenHttpRequests.newAuthPost(context)
                    .url("https://www.events-platform.example/api/get_sms_code.do?source=" + source + "&access_token=YOUR_ACCESS_TOKEN&access_secret=YOUR_ACCESS_SECRET")
                    .addParams("account", account)
                    .build()
                    .execute(new SmsCodeResponseHandler() {

                        // Failures of the call itself reach the callback with their message.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callback.onError(e.getMessage());
                        }

                        @Override
                        public void onResponse(GetSMSData response, int id) {
                            // Success is read from getCode, not getRetStatus as in the other
                            // loaders, so code 200 passes the parsed GetSMSData to onSuccess.
                            if (response.getCode() == 200) {
                                callback.onSuccess(response);
                            } else {
                                callback.onError(ErrorMessages.getErrorMessage(response.getCode()));
                            }
                        }
                    });
        }else{
            // A fixed message is used here instead of an ErrorMessages text, because there is no
            // server code to look up.
            callback.onError("手机格式不正确");
        }
    }

    @Override
    public void checkItem(Context context, String account, String code, final GetSMSCallback callback) {
        TokenHttpRequests.newAuthPost(context)
                .url("https://www.events-platform.example/api/check_sms_code.do?access_token=YOUR_ACCESS_TOKEN&access_secret=YOUR_ACCESS_SECRET")
                .addParams("account", account)
                .addParams("randomCode", code)
                .build()
                .execute(new SmsCodeResponseHandler() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(e.getMessage());
                    }

                    // 200 means it is the code last sent to the account; 207 a wrong one.
                    @Override
                    public void onResponse(GetSMSData response, int id) {
                        if (response.getCode() == 200) {
                            callback.onSuccess(response);
                        } else {
                            // Any code other than 200 is mapped to its ErrorMessages text before
                            // it reaches onError.
                            callback.onError(ErrorMessages.getErrorMessage(response.getCode()));
                        }
                    }
                });
    }
}
