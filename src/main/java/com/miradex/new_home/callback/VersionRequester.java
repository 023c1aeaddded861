package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.SaleMoneyCallback;

/**
 * Requests a version for one form version id.
 */
public interface VersionRequester {

    void requestVersion(Context mContext, String access_token, int form_version_id, SaleMoneyCallback callback);
}
