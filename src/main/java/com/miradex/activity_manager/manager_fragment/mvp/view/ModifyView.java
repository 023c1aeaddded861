package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.data.ModifyData;

/**
 * A change of an attendee's information (ModifyPresenter); its getters go to ModifyRepository in
 * this order.
 */
public interface ModifyView {
    Context getContext();

    String getUserId();

    String getMemberId();

    String getAccessSecret();

    void showModify(ModifyData data);

    void showModifyFailed(ModifyData data);
}
