/*
 * Supplies the type, status, keyword, count and page index used to list events; errors are shown
 * as text, and it can be asked to refresh the list.
 */
package com.miradex.new_home.view;

import android.content.Context;

public interface EventListView {

    String getEventType();

    String getEventStatus();

    int getEventCount();

    String getEventKeyword();

    int getPageIndex();

    Context getContext();

    void showEventListError(String msg);

    void refreshEventList();

}
