package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.GetSMSCallback;

/**
 * Requests items for one form version, and has the server check a code it sent.
 */
public interface ItemRequester {
    void requestItem(Context mContext, String access_token, int form_version_id, GetSMSCallback callback);

    void checkItem(Context mContext, String account, String code, GetSMSCallback callback);
}
