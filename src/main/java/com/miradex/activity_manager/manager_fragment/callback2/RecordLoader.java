package com.miradex.activity_manager.manager_fragment.callback2;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback3.OrderCallback;

public interface RecordLoader {
    /**
     * Loads orders of one status; currentTime is a long here, while other loaders take strings.
     */
    void loadOrders(Context c, String eventId,long currentTime, String orderStatus,OrderCallback callback);
}
