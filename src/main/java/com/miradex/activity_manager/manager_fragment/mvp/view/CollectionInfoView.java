/*
 * Implemented by the screen that shows a collection point: it supplies the context, event id and
 * collection id, and receives the loaded data or a text message.
 */
package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.data.CollectionInfoData;

/**
 * One collection point of an event (CollectionInfoPresenter).
 */
public interface CollectionInfoView {
    Context getContext();

    String getEventIdString();

    String getCollectionId();

    void onCollectionInfoLoaded(CollectionInfoData collectionInfoData);

    void showMessage(String message);
}
