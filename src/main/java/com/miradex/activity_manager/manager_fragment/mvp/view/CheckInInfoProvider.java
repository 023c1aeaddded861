package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.data.CheckIn;

/**
 * A check-in (or its undo) of one known attendee, by attendee id (CheckInListPresenter).
 */
public interface CheckInInfoProvider {
    Context getActivityContext();

    String getEventIdText();

    String getAttendIdText();

    String getCheckinStatusText();

    String getCheckinTime();

    void onCheckInAttend(CheckIn checkIn);

    void onCheckInMessage(String message);
}
