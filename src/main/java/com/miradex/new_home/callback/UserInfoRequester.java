package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.RequireContentCallback;

/**
 * Needs only the user id beyond the context.
 */
public interface UserInfoRequester {
    void requestOfferTypes(Context mContext, String userId, RequireContentCallback callback);
}
