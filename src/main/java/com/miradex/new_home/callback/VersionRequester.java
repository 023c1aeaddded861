package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.SaleMoneyCallback;

/**
 * Requests a version for one form version id.
 */
public interface VersionRequester {

    void requestIncomeStatistic(Context mContext, String userId, int size, SaleMoneyCallback callback);
}
