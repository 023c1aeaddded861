/*
 * Gets today's statistics for one user's events with an authenticated GET. The parsed IncomeData
 * is passed on through onSuccess only when retStatus is 200. Every other outcome ends in a bare
 * onComplete.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.new_home.callback.RequireContentRequester;
import com.miradex.new_home.callback2.IncomeCallback;
import com.miradex.new_home.data.IncomeData;
import com.miradex.new_home.response.GetIncomeCallback;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Loads today's figures over a user's events (new attendees, income in RMB and in dollars); any
 * outcome but a 200 reply ends with onComplete.
 */
public class RequireContentRequesterImpl implements RequireContentRequester {

    @Override
    public void requestTodayStatistic(Context context, String userId, final IncomeCallback callback) {
        TokenHttpRequests
                .newAuthGet(context)
                .url("https://www.events-platform.example/api/event/getMyEventsTodayStatistic?userId=" + userId + "&access_token=YOUR_ACCESS_TOKEN&access_secret=YOUR_ACCESS_SECRET")
                .build()
                .execute(new GetIncomeCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onComplete();
                    }

                    @Override
                    public void onResponse(IncomeData response, int id) {
                        // On success only onSuccess is called, not onComplete as well, so a caller
                        // that stops a progress indicator in onComplete must also stop it in
                        // onSuccess.
                        if (response.getRetStatus() == 200) {
                            callback.onSuccess(response);
                        } else {
                            callback.onComplete();
                        }
                    }
                });
    }
}
