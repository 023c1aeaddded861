/*
 * Checks in an attendee by a code the caller supplies, reading status, event id and time from the
 * view. It routes the result to the view as a CheckIn object on success or a message on error.
 */
package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.SectionLoader;
import com.miradex.activity_manager.manager_fragment.callback3.CheckInCallback;
import com.miradex.activity_manager.manager_fragment.impl.CheckInRepositoryImpl;
import com.miradex.activity_manager.manager_fragment.data.CheckIn;

public class CheckInPresenter {
    private SectionLoader repository;
    /**
     * This view type shares its simple name with the imported callback3 CheckInCallback used for
     * the reply, so it has to be written fully qualified.
     */
    private com.miradex.activity_manager.manager_fragment.mvp.view.CheckInCallback view;

    public CheckInPresenter(com.miradex.activity_manager.manager_fragment.mvp.view.CheckInCallback view) {
        this.view = view;
        this.repository = new CheckInRepositoryImpl();
    }

    /**
     * Status, event id and time are read from the view at call time, so they must already be set.
     */
    public void checkIn(String code) {
        repository.checkInByCode(view.getActivityContext(), view.getCheckinStatusValue(), code, view.getEventIdValue(), view.getTimeText(), new CheckInCallback() {
            @Override
            public void onCheckIn(CheckIn data) {
                view.onCheckInResult(data);
            }

            @Override
            public void onError(String error) {
                view.onCheckInMessage(error);
            }
        });
    }
}
