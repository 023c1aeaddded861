/*
 * Declares one settings request that needs only a Context and its result callback.
 */
package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.UpdateVersionCallback;

public interface SettingsRequester {
    void requestSettings(Context mContext, UpdateVersionCallback callback);
}
