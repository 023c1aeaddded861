package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

/**
 * How many people are in the venue (SharePresenter).
 */
public interface ShareView {
    Context getContext();

    String getEventId();

    void showSuccess(String data);

    void showFailure(String message);
}
