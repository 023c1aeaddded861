/*
 * Makes one authenticated GET for all income of one user's events, with the user id in the query.
 * The parsed EventTotalIncome goes to onSuccess when retStatus is 200. A failed call gives onError
 * with the exception message, and any other status gives onError with ErrorMessages' text.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.new_home.callback.SponsorRequester;
import com.miradex.new_home.callback2.EventTotalIncomeCallback;
import com.miradex.new_home.data.EventTotalIncome;
import com.miradex.new_home.response.GetEventTotalIncomeCallback;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Loads the user's income: totals and one entry per event (online, offline, refunds).
 */
public class SponsorRequesterImpl implements SponsorRequester {

    @Override
    public void requestEventsIncome(Context context, String userId, final EventTotalIncomeCallback callback) {
        TokenHttpRequests
                .newAuthGet(context)
                .url("https://www.events-platform.example/api/event/getMyEventsIncome?userId=" + userId + "&access_secret=YOUR_ACCESS_SECRET&access_token=YOUR_ACCESS_TOKEN")
                .build()
                .execute(new GetEventTotalIncomeCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed call reports the exception message, which Throwable allows to
                        // be null.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(EventTotalIncome response, int id) {
                        // Only 200 passes the income on; any other status reaches the caller as
                        // readable text, never as partial data.
                        if (response.getRetStatus() == 200) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(ErrorMessages.getErrorMessage(response.getRetStatus()));
                        }
                    }
                });
    }
}
