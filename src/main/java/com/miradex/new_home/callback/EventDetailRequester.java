/*
 * Declares one detail request whose values are all strings, currentType included, unlike the int
 * currentType in ContentRequester.
 */
package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.LoadErrorCallback;

public interface EventDetailRequester {
    void requestEventDetail(Context mContext, String uid, String orderNo, String status, String code, String ticketAddType, String currentType, String poiKeyword, LoadErrorCallback callback);
}
