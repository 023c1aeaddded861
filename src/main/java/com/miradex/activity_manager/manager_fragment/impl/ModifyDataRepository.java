package com.miradex.activity_manager.manager_fragment.impl;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.ModifyUserInfoCallback;
import com.miradex.activity_manager.manager_fragment.callback2.ItemLoader;
import com.miradex.activity_manager.manager_fragment.callback3.ModifyDataCallback;
import com.miradex.activity_manager.manager_fragment.data.ModifyData;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Fetches one item of a user's information for an event, of the given type.
 */
public class ModifyDataRepository implements ItemLoader {
    @Override
    public void loadItem(Context context, String user, String eventId, String type, final ModifyDataCallback callback) {
        TokenHttpRequests.newAuthGet(context).url("https://www.service.example/api/event/userInfo/" + eventId
                + "?access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .addParams("userId", user)
                .addParams("type", type)
                .build().execute(
                new ModifyUserInfoCallback() {
                    @Override
                    public void onResponse(ModifyData modifyData, int id) {
                        if (modifyData.getRetStatus() == 200) {
                            callback.onModifyData(modifyData);
                        } else {
                            callback.onModifyDataFailed(modifyData);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                }
        );
    }
}
