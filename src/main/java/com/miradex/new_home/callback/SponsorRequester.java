package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.EventTotalIncomeCallback;

/**
 * Needs only the access token beyond the context.
 */
public interface SponsorRequester {
    void requestSponsor(Context mContext, String access_token, EventTotalIncomeCallback callback);
}
