package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.GetAllFormCallback;

/**
 * eventId is passed as a String here.
 */
public interface NewAttendeeRequester {
    void requestAllForms(Context mContext, String userId, String eventId, GetAllFormCallback callback);
}
