package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.RequestErrorCallback;

/**
 * Takes no access token; only the event id and the user id.
 */
public interface ShareRequester {

    void publishEvent(Context mContext, int eventId, String userId, RequestErrorCallback callback);
}
