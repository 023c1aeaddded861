package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.AddFormItemCallback;

/**
 * Requests form items selected by code, ticketAddType and currentType.
 */
public interface FormItemRequester {

    void addFormField(Context mContext, String userId, String fieldName, int eventId, AddFormItemCallback callback);
}
