package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.SaleMoneyCallback;

/**
 * Requests income statistics of a user's events for the last size days.
 */
public interface VersionRequester {

    void requestIncomeStatistic(Context mContext, String userId, int size, SaleMoneyCallback callback);
}
