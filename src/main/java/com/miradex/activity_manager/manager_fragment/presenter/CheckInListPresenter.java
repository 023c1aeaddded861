package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.SectionLoader;
import com.miradex.activity_manager.manager_fragment.callback3.CheckInCallback;
import com.miradex.activity_manager.manager_fragment.impl.CheckInRepositoryImpl;
import com.miradex.activity_manager.manager_fragment.callback2.view.CheckInInfoProvider;
import com.miradex.activity_manager.manager_fragment.data.CheckIn;

/**
 * Loads check-ins with the view's keyword and sort order and shows the result or error.
 */
public class CheckInListPresenter {
    private SectionLoader repository;
    private CheckInInfoProvider view;

    public CheckInListPresenter(CheckInInfoProvider view) {
        this.view = view;
        this.repository = new CheckInRepositoryImpl();
    }

    public void loadCheckIns() {
        // The repository takes the event id first and the user id last, unlike the single check-in
        // call.
        repository.loadItems(view.getContext(), view.getEventId(), view.getKeyword(), view.getSortOrder(), view.getUserId(), new CheckInCallback() {
            @Override
            public void onCheckIn(CheckIn data) {
                view.showCheckIn(data);
            }

            @Override
            public void onError(String error) {
                view.showError(error);
            }
        });
    }
}
