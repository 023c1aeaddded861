/*
 * Implemented by the share screen: it supplies the context, event id and user id, and receives the
 * share data or a text message.
 */
package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.data.ShareInfoData;

/**
 * What to share for an event (ShareInfoPresenter).
 */
public interface ShareInfoView {
    Context getHostContext();

    String getEventIdText();

    String getUserId();

    void onShareInfoLoaded(ShareInfoData data);

    void onMessageReceived(String message);
}
