package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.SponsorCallback;

/**
 * Needs only the access token beyond the context.
 */
public interface WXTokenRequester {
    void requestWXToken(Context mContext, String access_token, SponsorCallback callback);
}
