package com.miradex.new_home.view;

import android.content.Context;

import com.miradex.new_home.data.NewAttendeeData;

/**
 * Supplies a user id and statistic days; dismissLoading must run on every outcome.
 */
public interface AttendeeView {

    String getUserId();

    int getStatisticDays();

    void showNewAttendee(NewAttendeeData response);

    void dismissLoading();

    Context getContext();

}
