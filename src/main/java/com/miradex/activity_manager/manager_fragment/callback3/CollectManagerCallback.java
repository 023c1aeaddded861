/*
 * Receives collection-manager data, or an onEmpty signal that carries no data or message.
 */
package com.miradex.activity_manager.manager_fragment.callback3;

import com.miradex.activity_manager.manager_fragment.data.CollectManagerData;

public interface CollectManagerCallback {
    void onCollectManager(CollectManagerData data);

    void onEmpty();
}
