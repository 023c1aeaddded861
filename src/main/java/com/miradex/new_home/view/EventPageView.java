/*
 * Supplies a page's title, URL and status as strings plus an int count; errors are shown as text,
 * and loading is dismissed.
 */
package com.miradex.new_home.view;

import android.content.Context;

public interface EventPageView {

    String getPageTitle();

    String getPageUrl();

    String getPageStatus();

    int getPageCount();

    Context getContext();

    void showPageError(String msg);

    void dismissLoading();

}
