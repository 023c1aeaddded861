package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.RequestErrorCallback;

/**
 * Takes no access token; only the form version and share_url.
 */
public interface ShareRequester {

    void requestShare(Context mContext, int form_version_id, String share_url, RequestErrorCallback callback);
}
