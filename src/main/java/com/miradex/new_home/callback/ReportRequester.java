/*
 * Declares one paged report request bounded by start and end time strings, which come after the
 * access token.
 */
package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.StringFailureCallback;

public interface ReportRequester {

    void requestReport(Context mContext, int currentPage, String access_token, String startTime, String endTime, StringFailureCallback callback);
}
