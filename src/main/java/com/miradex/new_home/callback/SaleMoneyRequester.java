package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.NewAttendeeCallback;

/**
 * Requests sale money for one form version.
 */
public interface SaleMoneyRequester {
    void requestAttendeeStatistic(Context mContext, String userId, int size, NewAttendeeCallback callback);
}
