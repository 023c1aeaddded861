package com.miradex.new_home.view;

import android.content.Context;

/**
 * Supplies a loading type and text, and shows a message before dismissing the loading state.
 */
public interface LoadingView {

    int getEventId();

    String getUserId();

    Context getContext();

    void showLoadingMessage(String msg);

    void dismissLoading();

}
