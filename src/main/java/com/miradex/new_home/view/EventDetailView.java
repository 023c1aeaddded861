/*
 * Supplies an event's name, date, place and status as strings plus an int count; errors are shown
 * as text, and loading is dismissed.
 */
package com.miradex.new_home.view;

import android.content.Context;

public interface EventDetailView {

    String getEventName();

    String getEventDate();

    String getEventPlace();

    String getEventStatus();

    int getEventCount();

    Context getContext();

    void showEventDetailError(String msg);

    void dismissLoading();

}
