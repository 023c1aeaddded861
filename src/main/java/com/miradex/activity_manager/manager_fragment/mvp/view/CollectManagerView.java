package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.data.CollectManagerData;

/**
 * An event's collection points (CollectManagerPresenter); with no data the screen falls back to
 * what is stored.
 */
public interface CollectManagerView {
    Context getHostContext();

    String getEventIdText();

    void onFallbackToLocal();

    void onCollectionsLoaded(CollectManagerData data);
}
