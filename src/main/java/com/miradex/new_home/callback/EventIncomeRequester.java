/*
 * Declares one request that needs only a token and a form version id beyond the context.
 */
package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.CreateEventCallback;

public interface EventIncomeRequester {

    void requestEventIncome(Context mContext, String access_token, int form_version_id, CreateEventCallback callback);
}
