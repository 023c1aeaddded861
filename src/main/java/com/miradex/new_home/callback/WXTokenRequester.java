package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.SponsorCallback;

/**
 * Needs only the user id beyond the context.
 */
public interface WXTokenRequester {
    void requestOrganizers(Context mContext, String userId, SponsorCallback callback);
}
