/*
 * Makes one authenticated GET for the server's app version record and passes the parsed
 * UpdateVersionData to onSuccess when retStatus is 200. A failed call goes to onError with the
 * exception message. Any other status goes to onError with the ErrorMessages text for it.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.new_home.callback.SettingsRequester;
import com.miradex.new_home.callback2.UpdateVersionCallback;
import com.miradex.new_home.data.UpdateVersionData;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Asks for the newest app version the server offers; the caller compares it with its own.
 */
public class SettingsRequesterImpl implements SettingsRequester {

    @Override
    public void requestSettings(Context context, final UpdateVersionCallback callback) {
        TokenHttpRequests
                .newAuthGet(context)
                .url("https://www.events-platform.example/api/app/version/get?access_secret=YOUR_ACCESS_SECRET&access_token=YOUR_ACCESS_TOKEN")
                .build()
                .execute(new com.miradex.new_home.response.UpdateVersionCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed call gives the exception message as the error text.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(UpdateVersionData response, int id) {
                        // The version data reaches the caller only with status 200.
                        if (response.getRetStatus() == 200) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(ErrorMessages.getErrorMessage(response.getRetStatus()));
                        }
                    }
                });
    }
}
