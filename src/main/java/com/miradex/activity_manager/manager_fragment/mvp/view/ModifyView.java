package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.data.ModifyData;

/**
 * A new check-in code for an attendee (ModifyPresenter): the user, the attendee (its id or ref
 * code) and the new code; the server's reply comes back either way.
 */
public interface ModifyView {
    Context getContext();

    String getUserId();

    String getAttendee();

    String getCheckinCode();

    void showModify(ModifyData data);

    void showModifyFailed(ModifyData data);
}
