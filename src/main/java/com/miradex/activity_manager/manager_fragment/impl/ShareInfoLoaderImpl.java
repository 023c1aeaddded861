/*
 * Fetches an event's share content for a user with an authenticated GET and reports it through a
 * ShareInfoCallback. The event id goes into the path and the user id into the last query
 * parameter, both concatenated as given. A GetShareInfoCallback parses the reply into
 * ShareInfoData, and retStatus 200 delivers it via onShareInfo. Any other status sends a fixed
 * message to onError, while a request error sends the exception's message, so callers see two
 * kinds of error text.
 */
package com.miradex.activity_manager.manager_fragment.impl;

import android.content.Context;
import android.util.Log;

import com.miradex.activity_manager.manager_fragment.callback.GetShareInfoCallback;
import com.miradex.activity_manager.manager_fragment.callback2.ShareInfoLoader;
import com.miradex.activity_manager.manager_fragment.callback3.ShareInfoCallback;
import com.miradex.activity_manager.manager_fragment.data.ShareInfoData;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

public class ShareInfoLoaderImpl implements ShareInfoLoader {
    @Override
    public void loadShareInfo(Context context, String eventId, String userId, final ShareInfoCallback callback) {
        String url = "https://www.service.example/api/getEventShareInfo/" + eventId + "?access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET&userId=" + userId;
        TokenHttpRequests.newAuthGet(context).url(url).build().execute(
                new GetShareInfoCallback() {
                    @Override
                    public void onResponse(ShareInfoData shareInfoData, int id) {
                        int code = shareInfoData.getRetStatus();
                        if (code == 200) {
                            callback.onShareInfo(shareInfoData);
                        } else {
                            // The status code is dropped here, unlike the loaders that map it
                            // through ErrorMessages.
                            callback.onError("获取分享内容失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are logged and passed on; getMessage may be null, which Log.e
                        // does not take.
                        Log.e("GetShareInfoImpls",String.valueOf(e.getMessage()));
                        callback.onError(e.getMessage());
                    }
                }
        );
    }
}
