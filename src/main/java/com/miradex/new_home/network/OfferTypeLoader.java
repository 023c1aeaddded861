/*
 * Loads the offer types available to a user with an authenticated GET and reports them to a
 * RequireContentCallback. GetRequireContentCallback parses the reply into RequireContentData.
 * retStatus 200 sends the data to onSuccess, and any other status is turned into text by
 * ErrorMessages and reported through onError. Transport failures also go to onError, so each path
 * calls one of the two.
 */
package com.miradex.new_home.network;

import android.content.Context;

import com.miradex.new_home.callback.UserInfoRequester;
import com.miradex.new_home.callback2.RequireContentCallback;
import com.miradex.new_home.response.GetRequireContentCallback;
import com.miradex.new_home.data.RequireContentData;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

public class OfferTypeLoader implements UserInfoRequester{

    @Override
    public void requestOfferTypes(Context context, String userId, final RequireContentCallback callback) {
        TokenHttpRequests
                .newAuthGet(context)
                .url("https://www.events-platform.example/api//event/eventOfferType?userId=" + userId + "&access_secret=YOUR_ACCESS_SECRET&access_token=YOUR_ACCESS_TOKEN")
                .build()
                .execute(new GetRequireContentCallback() {

                    // Network or parse failures reach the callback's onError with their message.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(RequireContentData response, int id) {
                        if(response.getRetStatus() == 200){
                            callback.onSuccess(response);
                        }else{
                            // The status code, not any text in the body, chooses the message, so
                            // retStatus 401 becomes whatever ErrorMessages maps 401 to.
                            callback.onError(ErrorMessages.getErrorMessage(response.getRetStatus()));
                        }
                    }
                });
    }
}
