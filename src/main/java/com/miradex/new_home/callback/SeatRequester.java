/*
 * Declares one paged seat request by riseId, where varName is an int and varValue is a String.
 */
package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.CancelErrorCallback;

public interface SeatRequester {
    void requestSeat(Context mContext, String access_token, String riseId, int currentPage, int varName, String varValue, CancelErrorCallback callback);
}
