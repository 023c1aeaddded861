package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.SectionLoader;
import com.miradex.activity_manager.manager_fragment.callback3.StatusCallback;
import com.miradex.activity_manager.manager_fragment.impl.CheckInRepositoryImpl;
import com.miradex.activity_manager.manager_fragment.callback2.view.ActionView;

/**
 * Runs two section loads and four navigation actions for one view.
 */
public class ActionPresenter {
    private SectionLoader repository;
    private ActionView view;

    public ActionPresenter(ActionView view) {
        this.view = view;
        this.repository = new CheckInRepositoryImpl();
    }

    /**
     * Loads the section for the event and user; both outcomes go to the view as plain messages.
     */
    public void loadFirst() {
        repository.loadSection(view.getContext(), view.getEventId(), view.getUserId(), new StatusCallback() {
            @Override
            public void onSuccess(String message) {
                view.showResult(message);
            }

            @Override
            public void onFailure(String message) {
                view.showError(message);
            }
        });
    }

    /**
     * Same as loadFirst but narrowed to the view's form id; results go to the same view methods,
     * so the view cannot tell the two calls apart.
     */
    public void loadSecond() {
        repository.loadSectionById(view.getContext(), view.getEventId(), view.getFormId(), view.getUserId(), new StatusCallback() {
            @Override
            public void onSuccess(String message) {
                view.showResult(message);
            }

            @Override
            public void onFailure(String message) {
                view.showError(message);
            }
        });
    }

    /**
     * Navigation goes straight to the view with no repository call.
     */
    public void navigateFirst() {
        view.openFirst();
    }

    public void navigateSecond() {
        view.openSecond();
    }

    public void navigateThird() {
        view.openThird();
    }

    public void navigateFourth() {
        view.openFourth();
    }
}
