/*
 * Declares one paged payment request filtered by attendee number and a String status, with no time
 * bounds.
 */
package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.SaveErrorCallback;

public interface PaymentRequester {

    void requestPayment(Context mContext, int currentPage, String access_token, String attendeeNo, String status, SaveErrorCallback callback);

}
