package com.miradex.home.mvp.view;

import android.content.Context;

import com.miradex.home.data.EventDetailData;

/**
 * The header of one event (EventDetailPresenter); a failure goes to onTicketsUpdated, which shows
 * what is stored.
 */
public interface AttendeeView {
    Context getHostContext();

    String getUserId();

    String getEventIdText();

    void onEventDetailLoaded(EventDetailData data);

    void onTicketsUpdated(String message);
}
