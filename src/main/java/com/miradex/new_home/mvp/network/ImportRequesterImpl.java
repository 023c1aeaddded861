/*
 * Sends one authorised POST to the generic update endpoint with the type fixed to "summary" and
 * reports success or failure through SimpleMessageCallback. The event id goes into the path, and
 * only the summary text is changed. Each call ends in either onComplete or onError.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.new_home.callback.ImportRequester;
import com.miradex.new_home.callback2.SimpleMessageCallback;
import com.miradex.util.ErrorMessages;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Sets the summary of an event (type "summary"), the text it is introduced and shared with.
 */
public class ImportRequesterImpl implements ImportRequester {

    @Override
    public void requestImport(Context context, String eventId, String userId, String summary, final SimpleMessageCallback callback) {
        // The fixed type "summary" tells the shared update endpoint which property the summary
        // parameter replaces.
        TokenHttpRequests
                .newAuthPost(context)
                .url("https://www.events-platform.example/api/event/update/" + eventId)
                .addParams("userId", userId)
                .addParams("type", "summary")
                .addParams("summary", summary)
                .addParams("access_token", "YOUR_ACCESS_TOKEN")
                .addParams("access_secret", "YOUR_ACCESS_SECRET")
                .build()
                .execute(new StringDataCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failure: the exception's message is forwarded and may be null.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(StringData response, int id) {
                        // Only retStatus 200 counts as success; the reply's body is not read any
                        // further.
                        if (response.getRetStatus() == 200) {
                            callback.onComplete();
                        } else {
                            // Any other status becomes text through ErrorMessages, keyed by the
                            // status code.
                            callback.onError(ErrorMessages.getErrorMessage(response.getRetStatus()));
                        }
                    }
                });
    }
}
