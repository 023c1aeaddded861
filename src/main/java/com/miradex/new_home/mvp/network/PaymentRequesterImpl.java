/*
 * Posts an order's offline payment to the event's payOrder endpoint and reports the result through
 * SaveErrorCallback. The event id is in the path; the user id, order number and note are form
 * fields. A failed call gives onError with the exception message, a non-200 status gives onError
 * with ErrorMessages' text, and 200 gives onComplete.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.new_home.callback.PaymentRequester;
import com.miradex.new_home.callback2.SaveErrorCallback;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Records that an unpaid order of an event (by its order number) was paid offline, with a note; its
 * attendees then count as paid.
 */
public class PaymentRequesterImpl implements PaymentRequester {

    @Override
    public void requestPayment(Context context, int eventId, String userId, String orderNumber, String notes, final SaveErrorCallback callback) {
        TokenHttpRequests
                .newAuthPost(context)
                .url("https://www.events-platform.example/api/event/payOrder/" + eventId)
                .addParams("userId", userId)
                .addParams("orderNumber", orderNumber)
                .addParams("notes", notes)
                .addParams("access_token", "YOUR_ACCESS_TOKEN")
                .addParams("access_secret", "YOUR_ACCESS_SECRET")
                .build()
                .execute(new StringDataCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed call passes on the exception message, which Throwable allows to
                        // be null.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(StringData response, int id) {
                        // retStatus 200 alone counts as recorded; each other status becomes its
                        // ErrorMessages text.
                        if (response.getRetStatus() == 200) {
                            callback.onComplete();
                        } else {
                            callback.onError(ErrorMessages.getErrorMessage(response.getRetStatus()));
                        }
                    }
                });
    }
}
