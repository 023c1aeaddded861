/*
 * Fetches the organizers belonging to a user with an authenticated GET and passes them to a
 * SponsorCallback. GetSponsorCallback parses the reply into SponsorData. A retStatus of 200 goes
 * to onSuccess, and any other status goes to onError with the message ErrorMessages gives for that
 * code. A failed call reaches onError with the exception's own message.
 */
package com.miradex.new_home.network;

import android.content.Context;

import com.miradex.new_home.callback.WXTokenRequester;
import com.miradex.new_home.callback2.SponsorCallback;
import com.miradex.new_home.response.GetSponsorCallback;
import com.miradex.new_home.data.SponsorData;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

public class OrganizerLoader implements WXTokenRequester {


    @Override
    public void requestOrganizers(Context context, String userId, final SponsorCallback callback) {
        TokenHttpRequests
                .newAuthGet(context)
                .url("https://www.events-platform.example/api/organizer/getMyOrganizers?userId=" + userId + "&access_secret=YOUR_ACCESS_SECRET&access_token=YOUR_ACCESS_TOKEN")
                .build()
                .execute(new GetSponsorCallback() {

                    // Network failures reach the callback's onError with their message.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(SponsorData response, int id) {
                        // The branch is chosen by the status inside the parsed body, so 200
                        // delivers the SponsorData and 500 delivers only a mapped message.
                        if(response.getRetStatus() == 200){
                            callback.onSuccess(response);
                        }else{
                            callback.onError(ErrorMessages.getErrorMessage(response.getRetStatus()));
                        }
                    }
                });
    }
}
