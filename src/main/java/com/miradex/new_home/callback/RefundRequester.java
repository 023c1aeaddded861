/*
 * Declares one paged refund request filtered by start and end times and attendee number, with no
 * status.
 */
package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.DeleteErrorCallback;

public interface RefundRequester {

    void requestRefund(Context mContext, int currentPage, String access_token, String startTime, String endTime, String attendeeNo, DeleteErrorCallback callback);
}
