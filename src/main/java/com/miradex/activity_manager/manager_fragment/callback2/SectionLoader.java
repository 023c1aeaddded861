package com.miradex.activity_manager.manager_fragment.callback2;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback3.CheckInCallback;
import com.miradex.activity_manager.manager_fragment.callback3.StatusCallback;

/**
 * Loaders for sections and their check-in items, each reporting through the callback it is given.
 */
public interface SectionLoader {

    void loadSection(Context context, String eventId,String userId, StatusCallback callback);

    /**
     * Loads the items of one group for an event, reported through a CheckInCallback.
     */
    void loadItems(Context context, String group, String event, String userId, String token, CheckInCallback callback);

    /**
     * Takes the same arguments as loadItems and reports through the same kind of callback.
     */
    void loadItemsPage(Context context, String group, String event, String userId, String token, CheckInCallback callback);

    /**
     * Loads a section picked by type rather than by group.
     */
    void loadSectionById(Context context, String type, String eventId, String userId, StatusCallback callback);
}
