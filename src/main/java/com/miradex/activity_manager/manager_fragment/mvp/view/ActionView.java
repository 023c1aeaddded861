package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

/**
 * The attendee download (ActionPresenter): the page to fetch and the last sync time go out, the
 * raw reply comes back to saveAttendeesFromJson, a failure to onAttendeesUpdated (show what is
 * stored). The four state changes come from the presenter's methods of the same names.
 */
public interface ActionView {
    Context getHostContext();

    String getEventIdText();

    String getPageText();

    String getCachedCurrentTime();

    void saveAttendeesFromJson(String jsonData);

    void onAttendeesUpdated(String message);

    void hideLoading();

    void showLoading();

    void showAttendeeList();

    void showEmptyState();
}
