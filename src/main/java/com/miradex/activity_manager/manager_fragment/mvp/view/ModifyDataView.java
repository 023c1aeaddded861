package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.data.ModifyData;

/**
 * An attendee's edited form values (ModifyDataPresenter); its getters go to ModifyDataRepository
 * in this order: the attendee (its id, or its ref code when it has none), the event id and the
 * form values as JSON. The value given to modify (the new name) comes back with the reply.
 */
public interface ModifyDataView {
    Context getContext();

    String getAttendee();

    String getEventId();

    String getFormValues();

    void showModifyData(ModifyData data, String value);

    void showModifyDataFailed(ModifyData data);
}
