package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.IncomeCallback;

/**
 * Needs only the user id beyond the context.
 */
public interface RequireContentRequester {
    void requestTodayStatistic(Context mContext, String userId, IncomeCallback callback);
}
