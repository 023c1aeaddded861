/*
 * Runs one load per loadData call: it tells the view that the request has started, asks the
 * interactor for the view's user's lists, and then reports back. Both outcomes call onRequestEnd
 * before anything else. On success the empty view is toggled before the data is passed on.
 */
package com.miradex.home.callback.presenter;

import com.miradex.home.callback.ExercisingCallback;
import com.miradex.home.callback.ExercisingRequest;
import com.miradex.home.callback.view.ExerciseView;
import com.miradex.home.data.ExercisingData;
import com.miradex.home.mvp.network.ExercisingRequestImpl;

import java.util.List;

/**
 * Loads the view's user's events and collection points and hands them to the view.
 */
public class ExercisePresenter {
    private ExercisingRequest interactor;
    private ExerciseView view;

    public ExercisePresenter(ExerciseView view) {
        this.view = view;
        // The interactor is always the network implementation, created once per presenter.
        this.interactor = new ExercisingRequestImpl();
    }

    public void loadData() {
        view.onRequestStart();
        interactor.request(view.getContext(), view.getUserId(), new ExercisingCallback() {
            @Override
            public void onSuccess(ExercisingData exercisingData) {
                view.onRequestEnd();
                ExercisingData.RespObjectBean lists = exercisingData.getRespObject();
                // The empty view is shown only when both lists are null or empty. For example, no
                // API events and three collection events hides it. onDataLoaded runs in both
                // cases.
                if (isEmpty(lists.getApiEventList()) && isEmpty(lists.getCollectionEventList())) {
                    view.showEmptyView();
                } else {
                    view.hideEmptyView();
                }
                view.onDataLoaded(exercisingData);
            }

            @Override
            public void onFailure(String msg) {
                view.onRequestEnd();
                view.onLoadFailed(msg);
            }
        });
    }

    /**
     * null counts as empty, so a list missing from the response needs no separate check.
     */
    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
