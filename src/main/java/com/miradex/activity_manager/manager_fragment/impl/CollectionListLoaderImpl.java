/*
 * Fetches the collection list for one event with an authenticated GET built by TokenHttpRequests.
 * The outcome becomes one of two calls on the caller's CollectManagerCallback. A retStatus of 200
 * delivers the parsed data to onCollectManager. Every other status and any request error end in
 * onEmpty, so the caller cannot tell a failure from an empty result.
 */
package com.miradex.activity_manager.manager_fragment.impl;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback2.CollectionListLoader;
import com.miradex.activity_manager.manager_fragment.callback3.CollectManagerCallback;
import com.miradex.activity_manager.manager_fragment.data.CollectManagerData;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

public class CollectionListLoaderImpl implements CollectionListLoader {
    @Override
    public void loadCollectionList(Context context, String eventId, final CollectManagerCallback callback) {
        TokenHttpRequests.newAuthGet(context).url("https://www.service.example/api/event/getCollectionList/"+eventId+"?access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET").build().execute(
                new com.miradex.activity_manager.manager_fragment.callback.CollectManagerCallback() {
                    @Override
                    public void onResponse(CollectManagerData collectManagerData, int id) {
                        int code = collectManagerData.getRetStatus();
                        if (code == 200) {
                            callback.onCollectManager(collectManagerData);
                        }else {
                            callback.onEmpty();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onEmpty();
                    }
                }
        );
    }
}
