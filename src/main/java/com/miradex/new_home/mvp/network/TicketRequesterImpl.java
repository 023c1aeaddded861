/*
 * Posts an event's place to the general event update endpoint, with type naming the part being
 * changed. The address type and the address are form fields. The reply goes to
 * ResultErrorCallback: 200 calls onComplete. A failed call calls onError with the exception
 * message, and any other status calls onError with the server's own respObject text.
 */
package com.miradex.new_home.mvp.network;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback.StringDataCallback;
import com.miradex.activity_manager.manager_fragment.data.StringData;
import com.miradex.new_home.callback.TicketRequester;
import com.miradex.new_home.callback2.ResultErrorCallback;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

/**
 * Sets the place of an event being published (ReleaseEventLocation, type "address", address type
 * 2 with the province, city and street).
 */
public class TicketRequesterImpl implements TicketRequester {

    @Override
    public void requestTicket(Context context, int eventId, String userId, String type, int addressType, String address, final ResultErrorCallback callback) {
        TokenHttpRequests
                .newAuthPost(context)
                .url("https://www.events-platform.example/api/event/update/" + eventId)
                .addParams("userId", userId)
                .addParams("type", type)
                .addParams("addressType", String.valueOf(addressType))
                .addParams("address", address)
                .addParams("access_token", "YOUR_ACCESS_TOKEN")
                .addParams("access_secret", "YOUR_ACCESS_SECRET")
                .build()
                .execute(new StringDataCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed call gives the exception message, which Throwable allows to be
                        // null.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(StringData response, int id) {
                        // A non-200 status passes the server's respObject text on unchanged as the
                        // reason shown to the user.
                        if (response.getRetStatus() == 200) {
                            callback.onComplete();
                        } else {
                            callback.onError(response.getRespObject());
                        }
                    }
                });
    }
}
