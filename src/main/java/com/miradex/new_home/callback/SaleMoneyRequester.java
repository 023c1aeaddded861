package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.NewAttendeeCallback;

/**
 * Requests sale money for one form version.
 */
public interface SaleMoneyRequester {
    void requestSaleMoney(Context mContext, String access_token, int form_version_id, NewAttendeeCallback callback);
}
