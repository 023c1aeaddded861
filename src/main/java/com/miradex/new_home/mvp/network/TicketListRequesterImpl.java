/*
 * Posts a requirement to the require publish endpoint with the token-adding builder. The type,
 * phone, SMS code, time span, city, number of people, text and offer type ids all go as form
 * fields. A reply with status 200 calls onComplete on the RefreshErrorCallback. A reply with any
 * other status calls onError with the server's respObject text.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.new_home.callback2.RefreshErrorCallback;
import com.miradex.new_home.mvp.TicketListRequester;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Publishes a requirement for the logged-in user (the User-token header names him).
 */
public class TicketListRequesterImpl implements TicketListRequester {

    @Override
    public void publishRequire(Context context, int eventType, String phone, String smsCode, String startTime,
                               String endTime, String cityName, String personCount, String content,
                               String eventOfferTypeIds, final RefreshErrorCallback callback) {
        // eventType is made into text by appending an empty string, so 3 becomes "3".
        // eventOfferTypeIds is one string holding all chosen ids rather than a list of fields.
        TokenHttpRequests
                .newAuthPost(context)
                .url("https://www.events-platform.example/api/require/publish")
                .addParams("eventType", eventType + "")
                .addParams("cellphone", phone)
                .addParams("smsCode", smsCode)
                .addParams("startTime", startTime)
                .addParams("endTime", endTime)
                .addParams("city", cityName)
                .addParams("personCount", personCount)
                .addParams("content", content)
                .addParams("eventOfferTypeIds", eventOfferTypeIds)
                .addParams("access_token", "YOUR_ACCESS_TOKEN")
                .addParams("access_secret", "YOUR_ACCESS_SECRET")
                .build()
                .execute(new StringDataCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(StringData response, int id) {
                        // For a non-200 status the server's own respObject text is passed as the
                        // reason, not an ErrorMessages lookup, so the user sees what the server
                        // wrote.
                        if (response.getRetStatus() == 200) {
                            callback.onComplete();
                        } else {
                            callback.onError(response.getRespObject());
                        }
                    }
                });
    }
}
