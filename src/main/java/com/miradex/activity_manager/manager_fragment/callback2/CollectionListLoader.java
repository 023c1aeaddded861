/*
 * Declares loading one event's collection list, delivering results through a
 * CollectManagerCallback rather than a return value.
 */
package com.miradex.activity_manager.manager_fragment.callback2;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback3.CollectManagerCallback;

/**
 * 收款item getCollectionList
 */
public interface CollectionListLoader {
    void loadCollectionList(Context context, String eventId, CollectManagerCallback cb);
}
