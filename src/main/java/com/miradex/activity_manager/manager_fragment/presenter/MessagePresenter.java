/*
 * Passes the repository's reply through unchanged, with no parsing here. The success string goes
 * to showSuccess and the failure text to showFailure.
 */
package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.PageLoader;
import com.miradex.activity_manager.manager_fragment.callback3.ResultCallback;
import com.miradex.activity_manager.manager_fragment.impl.MessageRepository;
import com.miradex.activity_manager.manager_fragment.mvp.view.MessageView;

/**
 * Searches an activity's attendees with the view's search key and page size.
 */
public class MessagePresenter {
    private PageLoader repository;
    private MessageView view;

    public MessagePresenter(MessageView view) {
        this.view = view;
        this.repository = new MessageRepository();
    }

    public void loadMessages() {
        // All five arguments are read from the view at the moment of the call, so the search key
        // and page size must already be set.
        repository.searchAttendees(view.getContext(), view.getUserId(), view.getActivityId(), view.getSearchKey(), view.getPageSize(), new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                view.showSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                view.showFailure(message);
            }
        });
    }
}
