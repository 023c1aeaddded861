/*
 * Declares one content request by code, ticket add type, an int currentType and poiKeyword, with
 * no access token.
 */
package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.PlainFailureCallback;

public interface ContentRequester {

    void requestContent(Context mContext, String code, String ticketAddType, int currentType, String poiKeyword, PlainFailureCallback callback);
}
