/*
 * Publishes one event by POSTing to a path that ends in the event id, with the user id and
 * credentials sent as form parameters. StringDataCallback parses the reply into StringData, and
 * the result goes to a RequestErrorCallback. A retStatus of 200 leads to onComplete, and anything
 * else leads to onError with a message, so success carries no payload back.
 */
package com.miradex.new_home.network;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.new_home.callback.ShareRequester;
import com.miradex.new_home.callback2.RequestErrorCallback;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

public class EventPublisher implements ShareRequester {


    @Override
    public void publishEvent(Context context, int eventId, String cUserId, final RequestErrorCallback callback) {
        TokenHttpRequests
                .newAuthPost(context)
                .url("https://www.events-platform.example/api/event/publish/" + eventId)
                .addParams("userId",cUserId)
                .addParams("access_token","YOUR_ACCESS_TOKEN")
                .addParams("access_secret","YOUR_ACCESS_SECRET")
                .build()
                .execute(new StringDataCallback() {
                    // A failed call reaches the callback's onError with its message.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(StringData response, int id) {
                        if(response.getRetStatus() == 200){
                            callback.onComplete();
                        }else{
                            // For a non-200 status the server's own respObject text is passed on
                            // as the message, instead of a text looked up from the status code.
                            callback.onError(response.getRespObject());
                        }
                    }
                });
    }
}
