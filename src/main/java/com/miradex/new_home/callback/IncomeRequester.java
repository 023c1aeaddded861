/*
 * Declares one paged income request for a single form version, given by a token and an int id.
 */
package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.ActionErrorCallback;

public interface IncomeRequester {
    void requestIncome(Context mContext, int currentPage, String access_token, int form_version_id, ActionErrorCallback callback);
}
