package com.miradex.activity_manager.manager_fragment.impl;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.SubmitOrderCallback;
import com.miradex.activity_manager.manager_fragment.callback3.ModifyCallback;
import com.miradex.activity_manager.manager_fragment.data.ModifyData;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Places an order for walk-in attendees of an event: attendees is a JSON array of {ticketId,
 * attendeeMap (form values keyed by form field id)}, buyWay 2 free or 3 paid at the door. The
 * server's message comes back as ModifyData either way.
 */
public class SubmitOrderRepository {
    public void submitOrder(Context context, String eventId, String buyWay, String attendees, final ModifyCallback callback) {
        TokenHttpRequests.newAuthPost(context).url("https://www.service.example/api/event/submitOrder/" + eventId
                + "?access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .addParams("buyWay", buyWay)
                .addParams("attendees", attendees)
                .build().execute(
                new SubmitOrderCallback() {
                    @Override
                    public void onResponse(ModifyData modifyData, int id) {
                        if (modifyData.getRetStatus() == 200) {
                            callback.onModify(modifyData);
                        } else {
                            callback.onModifyFailed(modifyData);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                }
        );
    }
}
