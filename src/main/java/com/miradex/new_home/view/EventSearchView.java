/*
 * Supplies a search keyword, type, status and date as strings plus an int count; errors are shown
 * as text, and loading is dismissed.
 */
package com.miradex.new_home.view;

import android.content.Context;

public interface EventSearchView {

    String getSearchKeyword();

    String getSearchType();

    String getSearchStatus();

    String getSearchDate();

    int getSearchCount();

    Context getContext();

    void showSearchError(String msg);

    void dismissLoading();

}
