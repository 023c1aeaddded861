package com.miradex.activity_manager.manager_fragment.callback2;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback3.ModifyDataCallback;

public interface ItemLoader {


    /**
     * Loads one item of the given type for a user and event.
     */
    void loadItem(Context c, String user, String eventId, String type, ModifyDataCallback callback);
}
