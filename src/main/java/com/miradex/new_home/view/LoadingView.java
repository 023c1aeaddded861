package com.miradex.new_home.view;

import android.content.Context;

/**
 * Supplies the event id and user id to publish with, and shows a message before dismissing loading.
 */
public interface LoadingView {

    int getEventId();

    String getUserId();

    Context getContext();

    void showLoadingMessage(String msg);

    void dismissLoading();

}
