/*
 * Supplies an event code, name and date as strings, can show a date, and dismisses loading.
 */
package com.miradex.new_home.view;

import android.content.Context;

public interface EventInfoView {

    String getEventCode();

    String getEventName();

    String getEventDate();

    void showEventDate(String date);

    void dismissLoading();

    Context getContext();

}
