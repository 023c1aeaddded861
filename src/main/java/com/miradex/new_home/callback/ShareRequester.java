package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.RequestErrorCallback;

/**
 * Takes no access token; only the form version and share_url.
 */
public interface ShareRequester {

    void publishEvent(Context mContext, int eventId, String userId, RequestErrorCallback callback);
}
