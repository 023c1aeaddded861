/*
 * Declares one paged ticket request in which status is an int but form_version_id is a String.
 */
package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.ResultErrorCallback;

public interface TicketRequester {

    void requestTicket(Context mContext, int currentPage, String access_token, String attendeeNo, int status, String form_version_id, ResultErrorCallback callback);
}
