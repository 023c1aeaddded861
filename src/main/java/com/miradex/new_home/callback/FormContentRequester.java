/*
 * Declares one form content request by code, ticket add type and int currentType, with no token.
 */
package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.BasicStatusCallback;

public interface FormContentRequester {

    void requestFormContent(Context mContext, String code, String ticketAddType, int currentType, BasicStatusCallback callback);
}
