package com.miradex.activity_manager.manager_fragment.callback2;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback3.ModifyCallback;

public interface MemberLoader {
    /**
     * Loads member data for an event and user, reported through a ModifyCallback.
     */
    void loadMember(Context c, String eventId,String userId, String token,ModifyCallback callback);
}
