package com.miradex.home.callback.view;

import android.content.Context;

import com.miradex.home.data.ExercisingData;

/**
 * A list of the user's events and collection points (ExercisePresenter): the request starts and
 * ends; then the data arrives, after the empty view is shown (nothing to list) or hidden, or the
 * load fails.
 */
public interface ExerciseView {
    Context getContext();

    String getUserId();

    void onRequestStart();

    void onRequestEnd();

    void showEmptyView();

    void hideEmptyView();

    void onDataLoaded(ExercisingData data);

    void onLoadFailed(String msg);
}
