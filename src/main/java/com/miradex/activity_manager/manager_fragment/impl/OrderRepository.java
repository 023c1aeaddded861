/*
 * Builds one authenticated GET per page, with currentTime and orderStatus in the query, and passes
 * the parsed OrderInfo to onOrder only when its retStatus is 200. Other codes become text through
 * ErrorMessages and go to onError, as does a request failure's message.
 */
package com.miradex.activity_manager.manager_fragment.impl;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.OrderInfoCallback;
import com.miradex.activity_manager.manager_fragment.callback2.RecordLoader;
import com.miradex.activity_manager.manager_fragment.callback3.OrderCallback;
import com.miradex.activity_manager.manager_fragment.data.OrderInfo;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Fetches a page of an event's orders of one status: those placed after the given time, 0 for the
 * first page; the reply's pagination.currentTime is the time to send for the page after it.
 */
public class OrderRepository implements RecordLoader {
    @Override
    public void loadOrders(Context context, String eventId, long currentTime, String orderStatus, final OrderCallback callback) {
        // currentTime is a long, written out in decimal. eventId and orderStatus are joined as
        // given, so they must not contain characters that have a meaning in a URL.
        TokenHttpRequests.newAuthGet(context).url("https://www.service.example/api/event/orders/" + eventId
                + "?currentTime=" + currentTime + "&orderStatus=" + orderStatus
                + "&access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .build().execute(
                new OrderInfoCallback() {
                    @Override
                    public void onResponse(OrderInfo orderInfo, int id) {
                        int code = orderInfo.getRetStatus();
                        if (code == 200) {
                            callback.onOrder(orderInfo);
                        } else {
                            callback.onError(ErrorMessages.getErrorMessage(code));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Request failures share onError with status failures, so the caller gets
                        // a single kind of error report either way.
                        callback.onError(e.getMessage());
                    }
                }
        );
    }
}
