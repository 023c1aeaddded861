/*
 * Receives collection details as CollectionInfoData, or an error message string instead.
 */
package com.miradex.activity_manager.manager_fragment.callback3;

import com.miradex.activity_manager.manager_fragment.data.CollectionInfoData;

public interface CollectionCallback {
    void onCollectionInfo(CollectionInfoData data);

    void onError(String message);
}
