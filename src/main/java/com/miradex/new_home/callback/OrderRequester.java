/*
 * Declares one paged order request with start and end time and attendee filters, where status is a
 * String rather than an int.
 */
package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.OperationErrorCallback;

public interface OrderRequester {
    void requestOrder(Context mContext, int currentPage, String startTime, String endTime, String attendeeNo, String status, OperationErrorCallback callback);
}
