package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

/**
 * A search of an event's attendees on the server (MessagePresenter): the user, the event
 * (activity), the search text and how many to get; the reply's JSON text or the failure's message
 * comes back.
 */
public interface MessageView {
    Context getContext();

    String getUserId();

    String getActivityId();

    String getSearchKey();

    String getPageSize();

    void showSuccess(String response);

    void showFailure(String message);
}
