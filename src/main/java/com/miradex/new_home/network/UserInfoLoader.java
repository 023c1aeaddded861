/*
 * Retrieves UserInfoData for a single user id over an authenticated GET and forwards it to a
 * UserInfoCallback. GetUserInfoCallback parses the reply. retStatus 200 goes to onSuccess, and any
 * other code goes to onError with the ErrorMessages text for that code. A failed call is first
 * written to the Android error log under the tag "err userInfo", then its message is passed on,
 * and no other loader here logs.
 */
package com.miradex.new_home.network;

import android.content.Context;
import android.util.Log;

import com.miradex.new_home.callback.WXUserRequester;
import com.miradex.new_home.callback2.UserInfoCallback;
import com.miradex.new_home.response.GetUserInfoCallback;
import com.miradex.new_home.data.UserInfoData;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Fetches the info of the user with the given id.
 */
public class UserInfoLoader implements WXUserRequester{


    @Override
    public void requestUserInfo(Context context, String userId, final UserInfoCallback callback) {
        TokenHttpRequests
                .newAuthGet(context)
                .url("https://www.events-platform.example/api/user/info/get?userId=" + userId + "&access_secret=YOUR_ACCESS_SECRET&access_token=YOUR_ACCESS_TOKEN")
                .build()
                .execute(new GetUserInfoCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Logs the failure and hands its message to the callback.
                        Log.e("err userInfo", e.getMessage());
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(UserInfoData response, int id) {
                        // The parsed retStatus decides the branch, so 200 hands the whole
                        // UserInfoData to onSuccess, and 404 hands only the mapped message to
                        // onError.
                        if(response.getRetStatus() == 200){
                            callback.onSuccess(response);
                        }else{
                            callback.onError(ErrorMessages.getErrorMessage(response.getRetStatus()));
                        }
                    }
                });
    }
}
