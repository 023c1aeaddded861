package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.NewAttendeeCallback;

/**
 * Requests attendee statistics of a user's events for the last size days.
 */
public interface SaleMoneyRequester {
    void requestAttendeeStatistic(Context mContext, String userId, int size, NewAttendeeCallback callback);
}
