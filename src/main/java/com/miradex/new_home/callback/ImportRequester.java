/*
 * Declares one import request in which form_version_id and the upFile value are both passed as
 * strings.
 */
package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.SimpleMessageCallback;

public interface ImportRequester {
    void requestImport(Context mContext, String access_token, String form_version_id, String upFile, SimpleMessageCallback callback);
}
