/*
 * Posts the app's version code, version name, package name and the device token to the version
 * report endpoint with the token-adding builder. The reply goes to StringFailureCallback: 200 ends
 * in onComplete. A failed call ends in onError with the exception message. Any other status ends
 * in onError with the ErrorMessages text for it.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.new_home.callback.ReportRequester;
import com.miradex.new_home.callback2.StringFailureCallback;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Tells the server which version of the app (package, version name and code) runs on this device
 * for the user, with the device's push token.
 */
public class ReportRequesterImpl implements ReportRequester {

    @Override
    public void requestReport(Context context, int versionCode, String token, String versionName, String packageName, final StringFailureCallback callback) {
        TokenHttpRequests
                .newAuthPost(context)
                .url("https://www.events-platform.example/api/app/version/report")
                .addParams("versionCode", String.valueOf(versionCode))
                .addParams("token", token)
                .addParams("versionName", versionName)
                .addParams("packageName", packageName)
                .addParams("access_token", "YOUR_ACCESS_TOKEN")
                .addParams("access_secret", "YOUR_ACCESS_SECRET")
                .build()
                .execute(new StringDataCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed call gives the exception message, which Throwable allows to be
                        // null.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(StringData response, int id) {
                        // Only status 200 is success. Other statuses are turned into text by
                        // ErrorMessages, so the caller never sees the raw number.
                        if (response.getRetStatus() == 200) {
                            callback.onComplete();
                        } else {
                            callback.onError(ErrorMessages.getErrorMessage(response.getRetStatus()));
                        }
                    }
                });
    }
}
