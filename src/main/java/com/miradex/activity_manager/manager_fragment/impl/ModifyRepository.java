/*
 * Posts userId, attendee and the new checkinCode with an authenticated request. The reply is
 * routed by retStatus alone: 200 goes to onModify and any other code to onModifyFailed. Both get
 * the same ModifyData, so the caller can show its respObject text. Unlike the GET repositories
 * here, no ErrorMessages lookup is made.
 */
package com.miradex.activity_manager.manager_fragment.impl;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.ModifyUserInfoCallback;
import com.miradex.activity_manager.manager_fragment.callback2.MemberLoader;
import com.miradex.activity_manager.manager_fragment.callback3.ModifyCallback;
import com.miradex.activity_manager.manager_fragment.data.ModifyData;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Gives an attendee (by its id or ref code) a new check-in code; the reply, whatever its status,
 * comes back as ModifyData with the server's message.
 */
public class ModifyRepository implements MemberLoader {
    @Override
    public void modifyCheckinCode(Context context, String userId, String attendee, String checkinCode, final ModifyCallback callback) {
        TokenHttpRequests.newAuthPost(context).url("https://www.service.example/api/event/modifyUserInfo"
                + "?access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .addParams("userId", userId)
                .addParams("attendee", attendee)
                .addParams("checkinCode", checkinCode)
                .build().execute(
                new ModifyUserInfoCallback() {
                    @Override
                    public void onResponse(ModifyData modifyData, int id) {
                        // On failure the ModifyData is passed on unchanged, so its respObject is
                        // the server's own text rather than an ErrorMessages string.
                        if (modifyData.getRetStatus() == 200) {
                            callback.onModify(modifyData);
                        } else {
                            callback.onModifyFailed(modifyData);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                }
        );
    }
}
