/*
 * Sends one authenticated POST to the event's refundOrder endpoint and turns the reply into one
 * call on the ActionErrorCallback. The order number and refund amount travel as form fields, and
 * the event id goes into the path. A failed request and a non-200 retStatus both end in onError:
 * the first with the exception message, the second with the text ErrorMessages gives for the
 * status. A 200 ends in onComplete.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.new_home.callback.IncomeRequester;
import com.miradex.new_home.callback2.ActionErrorCallback;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Pays back part or all of a sold order of an event (by its order number); the amount adds to what
 * was paid back on it before and shows in the income.
 */
public class IncomeRequesterImpl implements IncomeRequester {

    @Override
    public void requestIncome(Context context, int eventId, String orderNumber, int refundPrice, final ActionErrorCallback callback) {
        // refundPrice is an int sent as its decimal text, so 150 becomes "150" and the amount can
        // carry no fraction in whatever unit the caller uses.
        TokenHttpRequests
                .newAuthPost(context)
                .url("https://www.events-platform.example/api/event/refundOrder/" + eventId)
                .addParams("orderNumber", orderNumber)
                .addParams("refundPrice", String.valueOf(refundPrice))
                .addParams("access_token", "YOUR_ACCESS_TOKEN")
                .addParams("access_secret", "YOUR_ACCESS_SECRET")
                .build()
                .execute(new StringDataCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed call passes on the exception's own message, which Throwable
                        // allows to be null, rather than a mapped status text.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(StringData response, int id) {
                        // Only retStatus 200 counts as done; the reply holds nothing else the
                        // caller needs, so onComplete takes no argument.
                        if (response.getRetStatus() == 200) {
                            callback.onComplete();
                        } else {
                            callback.onError(ErrorMessages.getErrorMessage(response.getRetStatus()));
                        }
                    }
                });
    }
}
