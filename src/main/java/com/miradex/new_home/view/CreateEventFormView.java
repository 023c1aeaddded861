/*
 * Supplies an event name and a count, and shows either a text message or the CreateEventData
 * result.
 */
package com.miradex.new_home.view;

import android.content.Context;

import com.miradex.new_home.data.CreateEventData;

public interface CreateEventFormView {

    String getEventName();

    int getEventCount();

    Context getContext();

    void showEventMessage(String msg);

    void showCreatedEvent(CreateEventData data);

}
