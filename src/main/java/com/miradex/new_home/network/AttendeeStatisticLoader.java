/*
 * Fetches attendee statistics for a user's events with an authenticated GET and reports the
 * outcome through a NewAttendeeCallback. The user id, the size and the access credentials all go
 * into the query string. GetNewAttendeeCallback parses the reply into NewAttendeeData. Only a
 * reply whose retStatus is 200 reaches onSuccess, and every other outcome ends in onComplete
 * alone.
 */
package com.miradex.new_home.network;

import android.content.Context;

import com.miradex.new_home.callback.SaleMoneyRequester;
import com.miradex.new_home.callback2.NewAttendeeCallback;
import com.miradex.new_home.response.GetNewAttendeeCallback;
import com.miradex.new_home.data.NewAttendeeData;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

public class AttendeeStatisticLoader implements SaleMoneyRequester{

    @Override
    public void requestAttendeeStatistic(Context context, String userId, int size, final NewAttendeeCallback callback) {
        TokenHttpRequests
                .newAuthGet(context)
                .url("https://www.events-platform.example/api/event/getMyEventsAttendeeStatistic?userId=" + userId + "&size=" + size + "&access_token=YOUR_ACCESS_TOKEN&access_secret=YOUR_ACCESS_SECRET")
                .build()
                .execute(new GetNewAttendeeCallback() {
                    // The callback has no error method: a transport error ends with onComplete.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onComplete();
                    }

                    @Override
                    public void onResponse(NewAttendeeData response, int id) {
                        // retStatus is read from the parsed body. A reply carrying, say, 500 there
                        // goes to onComplete with no data, so the caller cannot tell it apart from
                        // a transport error.
                        if(response.getRetStatus() == 200){
                            callback.onSuccess(response);
                        }else{
                            callback.onComplete();
                        }
                    }
                });
    }
}
