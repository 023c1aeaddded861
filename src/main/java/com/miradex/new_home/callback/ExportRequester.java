/*
 * Declares one paged export request with the same filters as AttendeeRequester, plus a currentPage
 * int before the token.
 */
package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.SimpleErrorCallback;

public interface ExportRequester {

    void requestExport(Context mContext, int currentPage, String access_token, int form_version_id, String startTime, String endTime, String attendeeNo, int status, SimpleErrorCallback callback);
}
