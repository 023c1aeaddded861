package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

/**
 * One page of messages (MessagePresenter); its getters go to MessageRepository in this order.
 */
public interface MessageView {
    Context getContext();

    String getUserId();

    String getActivityId();

    String getSearchKey();

    String getPageSize();

    void showSuccess(String response);

    void showFailure(String message);
}
