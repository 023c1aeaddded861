/*
 * Declares loading an event's share content for a user id, delivered through a ShareInfoCallback.
 */
package com.miradex.activity_manager.manager_fragment.callback2;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback3.ShareInfoCallback;

/**
 * 分享内容
 */
public interface ShareInfoLoader {

    void loadShareInfo(Context c, String eventId,String userId, ShareInfoCallback cb);
}
