/*
 * Supplies a setting's string value and its int type and count, shows a message, and dismisses
 * loading.
 */
package com.miradex.new_home.view;

import android.content.Context;

public interface SettingView {

    String getSettingValue();

    int getSettingType();

    int getSettingCount();

    Context getContext();

    void showSettingMessage(String msg);

    void dismissLoading();

}
