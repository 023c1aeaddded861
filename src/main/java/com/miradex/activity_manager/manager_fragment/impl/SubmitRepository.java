/*
 * Posts one attendee's audit result to the server and reduces the outcome to success or failure on
 * a PlainCallback. The event id goes into the request path, while the attendee id, audit value and
 * audit time go as form parameters of an authorized post built by TokenHttpRequests.
 */
package com.miradex.activity_manager.manager_fragment.impl;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.callback2.DetailLoader;
import com.miradex.activity_manager.manager_fragment.callback3.PlainCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Sends the audit of one attendee (2 passed, 3 refused) with the time it was made.
 */
public class SubmitRepository implements DetailLoader {
    @Override
    public void submitAudit(Context context, String eventId, String attendeeId, String audit, String auditTime, final PlainCallback callback) {
        TokenHttpRequests.newAuthPost(context).url("https://www.service.example/api/event/audit/" + eventId
                + "?access_token=ACCESS_TOKEN&access_secret=ACCESS_SECRET")
                .addParams("attendeeId", attendeeId)
                .addParams("audit", audit)
                .addParams("auditTime", auditTime)
                .build().execute(
                new StringDataCallback() {
                    @Override
                    public void onResponse(StringData stringData, int id) {
                        // Only a reply whose retStatus is 200 counts as success. A parsed reply
                        // with any other status, say 403, fails the same way a network error does.
                        if (stringData.getRetStatus() == 200) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception is not passed on, so callers get one failure signal for
                        // both cases.
                        callback.onFailure();
                    }
                }
        );
    }
}
