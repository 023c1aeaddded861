package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.data.CheckIn;

/**
 * A check-in (or its undo) by a code, the code being the presenter's argument (CheckInPresenter).
 */
public interface CheckInCallback {
    Context getActivityContext();

    String getEventIdValue();

    String getCheckinStatusValue();

    String getTimeText();

    void onCheckInResult(CheckIn checkIn);

    void onCheckInMessage(String message);
}
