package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.UserInfoCallback;

/**
 * Needs only the user id beyond the context.
 */
public interface WXUserRequester {
    void requestUserInfo(Context mContext, String userId, UserInfoCallback callback);
}
