package com.miradex.activity_manager.manager_fragment.callback2;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback3.OrderCallback;

public interface RecordLoader {
    /**
     * Loads records of one group; groupId is a long here, while other loaders take ids as strings.
     */
    void loadRecords(Context c, String eventId,long groupId, String token,OrderCallback callback);
}
