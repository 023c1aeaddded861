/*
 * Declares changing an attendee's check-in code on behalf of a user id, answered through a
 * ModifyCallback.
 */
package com.miradex.activity_manager.manager_fragment.callback2;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback3.ModifyCallback;

public interface MemberLoader {
    void modifyCheckinCode(Context c, String userId,String attendee, String checkinCode,ModifyCallback callback);
}
