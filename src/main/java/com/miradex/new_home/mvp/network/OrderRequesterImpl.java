/*
 * Posts the user's id, name, e-mail, phone and avatar path as form fields to the user info update
 * endpoint, using the token-adding builder. The reply is mapped onto OperationErrorCallback.
 * Status 200 calls onComplete. A failed call or any other status calls onError with a message.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.new_home.callback.OrderRequester;
import com.miradex.new_home.callback2.OperationErrorCallback;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Changes the user's own profile: name, e-mail, phone and avatar (the path of an uploaded image).
 */
public class OrderRequesterImpl implements OrderRequester {

    @Override
    public void requestOrder(Context context, int userId, String userName, String email, String cellphone, String avatar, final OperationErrorCallback callback) {
        TokenHttpRequests
                .newAuthPost(context)
                .url("https://www.events-platform.example/api/user/info/update")
                .addParams("userId", String.valueOf(userId))
                .addParams("userName", userName)
                .addParams("email", email)
                .addParams("cellphone", cellphone)
                .addParams("avatar", avatar)
                .addParams("access_token", "YOUR_ACCESS_TOKEN")
                .addParams("access_secret", "YOUR_ACCESS_SECRET")
                .build()
                .execute(new StringDataCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed call reports the exception message as is, not a mapped status
                        // text.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(StringData response, int id) {
                        // Only 200 is success. Every other status, for example 403, is turned into
                        // a readable text by ErrorMessages before it reaches the caller.
                        if (response.getRetStatus() == 200) {
                            callback.onComplete();
                        } else {
                            callback.onError(ErrorMessages.getErrorMessage(response.getRetStatus()));
                        }
                    }
                });
    }
}
