package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.EventTotalIncomeCallback;

/**
 * Needs only the user id beyond the context.
 */
public interface SponsorRequester {
    void requestEventsIncome(Context mContext, String userId, EventTotalIncomeCallback callback);
}
