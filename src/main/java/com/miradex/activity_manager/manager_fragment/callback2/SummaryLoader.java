/*
 * Declares loading one collection's details within an event, delivered through a
 * CollectionCallback.
 */
package com.miradex.activity_manager.manager_fragment.callback2;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback3.CollectionCallback;

public interface SummaryLoader {

    void loadCollectionInfo(Context c, String eventId,String collectionId, CollectionCallback callback);
}
