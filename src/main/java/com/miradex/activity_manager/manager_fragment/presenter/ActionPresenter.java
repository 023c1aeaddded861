package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.SectionLoader;
import com.miradex.activity_manager.manager_fragment.callback3.StatusCallback;
import com.miradex.activity_manager.manager_fragment.impl.CheckInRepositoryImpl;
import com.miradex.activity_manager.manager_fragment.mvp.view.ActionView;

/**
 * Runs the two attendee loads (all, or only the changed) and four state changes for one view.
 */
public class ActionPresenter {
    private SectionLoader repository;
    private ActionView view;

    public ActionPresenter(ActionView view) {
        this.view = view;
        this.repository = new CheckInRepositoryImpl();
    }

    /**
     * Loads a page of all the event's attendees; both outcomes go to the view as plain messages.
     */
    public void loadAllAttendees() {
        repository.loadAllAttendees(view.getHostContext(), view.getEventIdText(), view.getPageText(), new StatusCallback() {
            @Override
            public void onSuccess(String message) {
                view.saveAttendeesFromJson(message);
            }

            @Override
            public void onFailure(String message) {
                view.onAttendeesUpdated(message);
            }
        });
    }

    /**
     * Same as loadAllAttendees but narrowed to the view's last sync time; results go to the same view methods,
     * so the view cannot tell the two calls apart.
     */
    public void loadChangedAttendees() {
        repository.loadChangedAttendees(view.getHostContext(), view.getEventIdText(), view.getCachedCurrentTime(), view.getPageText(), new StatusCallback() {
            @Override
            public void onSuccess(String message) {
                view.saveAttendeesFromJson(message);
            }

            @Override
            public void onFailure(String message) {
                view.onAttendeesUpdated(message);
            }
        });
    }

    /**
     * State changes go straight to the view with no repository call.
     */
    public void hideLoading() {
        view.hideLoading();
    }

    public void showLoading() {
        view.showLoading();
    }

    public void showAttendeeList() {
        view.showAttendeeList();
    }

    public void showEmptyState() {
        view.showEmptyState();
    }
}
