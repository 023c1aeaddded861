package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.SectionLoader;
import com.miradex.activity_manager.manager_fragment.callback3.CheckInCallback;
import com.miradex.activity_manager.manager_fragment.impl.CheckInRepositoryImpl;
import com.miradex.activity_manager.manager_fragment.mvp.view.CheckInInfoProvider;
import com.miradex.activity_manager.manager_fragment.data.CheckIn;

/**
 * Checks in one attendee by id, with the view's status and time, and shows the result or error.
 */
public class CheckInListPresenter {
    private SectionLoader repository;
    private CheckInInfoProvider view;

    public CheckInListPresenter(CheckInInfoProvider view) {
        this.view = view;
        this.repository = new CheckInRepositoryImpl();
    }

    public void loadCheckIns() {
        // The repository takes the event id first and the check-in time last, unlike the single check-in
        // call.
        repository.checkInById(view.getActivityContext(), view.getEventIdText(), view.getAttendIdText(), view.getCheckinStatusText(), view.getCheckinTime(), new CheckInCallback() {
            @Override
            public void onCheckIn(CheckIn data) {
                view.onCheckInAttend(data);
            }

            @Override
            public void onError(String error) {
                view.onCheckInMessage(error);
            }
        });
    }
}
