package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.data.ModifyData;

/**
 * One item of an attendee (ModifyDataPresenter); its getters go to ModifyDataRepository in this
 * order, and the value given to modify comes back with the reply.
 */
public interface ModifyDataView {
    Context getContext();

    String getUserId();

    String getItemId();

    String getFormId();

    void showModifyData(ModifyData data, String value);

    void showModifyDataFailed(ModifyData data);
}
