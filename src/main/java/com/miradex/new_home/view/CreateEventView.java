/*
 * Supplies an event's title, city, address and description as strings and its type and status as
 * ints; it can show a title back and dismisses loading.
 */
package com.miradex.new_home.view;

import android.content.Context;

public interface CreateEventView {

    String getEventTitle();

    void showEventTitle(String title);

    int getEventType();

    String getEventCity();

    String getEventAddress();

    String getEventDescription();

    int getEventStatus();

    void dismissLoading();

    Context getContext();

}
