/*
 * Supplies seven home-screen values, all as strings including the count and banner; errors are
 * shown as text, and loading is dismissed afterwards.
 */
package com.miradex.new_home.view;

import android.content.Context;

public interface HomeView {

    String getHomeUser();

    String getHomeType();

    String getHomeTitle();

    String getHomeSubtitle();

    String getHomeCount();

    String getHomeStatus();

    String getHomeBanner();

    void showHomeError(String msg);

    void dismissLoading();

    Context getContext();

}
