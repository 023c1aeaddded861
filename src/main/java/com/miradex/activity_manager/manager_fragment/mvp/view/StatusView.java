package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

/**
 * An attendee's contact fields and remark (StatusPresenter); its getters go to StatusRepository
 * in this order: the attendee as in ModifyDataView, its form values (not sent again), then the
 * remark and the contact fields. No reply comes back.
 */
public interface StatusView {
    Context getContext();

    String getAttendee();

    String getFormValues();

    String getRemark();

    String getName();

    String getPhone();

    String getEmail();
}
