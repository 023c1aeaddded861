/*
 * Requests one collection point by event id and collection id with an authenticated GET, then
 * routes the reply. A retStatus of 200 passes the whole CollectionInfoData to onCollectionInfo.
 * Any other code becomes text through ErrorMessages and goes to onError, as does the message of a
 * request failure.
 */
package com.miradex.activity_manager.manager_fragment.impl;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.CollectionInfoCallback;
import com.miradex.activity_manager.manager_fragment.callback2.SummaryLoader;
import com.miradex.activity_manager.manager_fragment.callback3.CollectionCallback;
import com.miradex.activity_manager.manager_fragment.data.CollectionInfoData;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Fetches one collection point of an event.
 */
public class CollectionInfoRepository implements SummaryLoader {
    @Override
    public void loadCollectionInfo(Context context, String eventId, String collectionId, final CollectionCallback callback) {
        // Both ids become path segments, joined as given with no encoding.
        TokenHttpRequests.newAuthGet(context).url("https://www.service.example/api/event/getCollectionInfo/" + eventId + "/" + collectionId
                + "?access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .build().execute(
                new CollectionInfoCallback() {
                    @Override
                    public void onResponse(CollectionInfoData data, int id) {
                        int code = data.getRetStatus();
                        if (code == 200) {
                            callback.onCollectionInfo(data);
                        } else {
                            // The caller gets only the text, not the CollectionInfoData, so
                            // onCollectionInfo never sees a failed reply.
                            callback.onError(ErrorMessages.getErrorMessage(code));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(e.getMessage());
                    }
                }
        );
    }
}
