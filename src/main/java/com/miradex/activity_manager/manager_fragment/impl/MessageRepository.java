/*
 * Runs one authenticated GET per search. userId, kw and pageSize are passed as separate
 * parameters, next to the token parameters already in the URL. The reply is parsed once, only for
 * retStatus. On 200 the unchanged text reaches onSuccess; otherwise onFailure gets the
 * ErrorMessages text or the request failure's message.
 */
package com.miradex.activity_manager.manager_fragment.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.miradex.activity_manager.manager_fragment.callback.GetAttendPeopleCallback;
import com.miradex.activity_manager.manager_fragment.callback2.PageLoader;
import com.miradex.activity_manager.manager_fragment.callback3.ResultCallback;
import com.miradex.activity_manager.manager_fragment.data.AttendPeople;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Searches an event's attendees on the server: the first pageSize whose name, pinyin, phone, ref
 * code or barcode contains kw. The reply goes on as its JSON text (an attendee page, as AttendPeople
 * reads it).
 */
public class MessageRepository implements PageLoader {
    @Override
    public void searchAttendees(Context context, String userId, String eventId, String kw, String pageSize, final ResultCallback callback) {
        // eventId is joined into the path as given, while the search values go through addParams.
        TokenHttpRequests.newAuthGet(context).url("https://www.service.example/api/event/searchAttendees/" + eventId
                + "?access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .addParams("userId", userId)
                .addParams("kw", kw)
                .addParams("pageSize", pageSize)
                .build().execute(
                new GetAttendPeopleCallback() {
                    @Override
                    public void onResponse(String json, int id) {
                        // The same check as CheckInRepositoryImpl.loadAttendees: both read the
                        // reply as AttendPeople just for its status.
                        int code = new Gson().fromJson(json, AttendPeople.class).getRetStatus();
                        if (code == 200) {
                            callback.onSuccess(json);
                        } else {
                            callback.onFailure(ErrorMessages.getErrorMessage(code));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onFailure(e.getMessage());
                    }
                }
        );
    }
}
