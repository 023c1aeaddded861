package com.miradex.activity_manager.manager_fragment.impl;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.ModifyUserInfoCallback;
import com.miradex.activity_manager.manager_fragment.callback2.ItemLoader;
import com.miradex.activity_manager.manager_fragment.callback3.ModifyDataCallback;
import com.miradex.activity_manager.manager_fragment.data.ModifyData;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Sends an attendee's edited form values (JSON keyed by form field id) for an event; the attendee
 * is given by its id, or by its ref code when it has none. A failed request reports nothing, so
 * the change stays pending.
 */
public class ModifyDataRepository implements ItemLoader {
    @Override
    public void submitFormValues(Context context, String attendee, String eventId, String attendeeMap, final ModifyDataCallback callback) {
        TokenHttpRequests.newAuthPost(context).url("https://www.service.example/api/event/userInfo/" + eventId
                + "?access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .addParams("attendee", attendee)
                .addParams("attendeeMap", attendeeMap)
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
