package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

/**
 * Contact fields and a remark for one form (StatusPresenter); its getters go to StatusRepository
 * in this order. No reply comes back.
 */
public interface StatusView {
    Context getContext();

    String getUserId();

    String getFormId();

    String getRemark();

    String getName();

    String getPhone();

    String getEmail();
}
