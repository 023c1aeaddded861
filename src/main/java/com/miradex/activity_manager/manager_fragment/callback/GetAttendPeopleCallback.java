/*
 * Hands the response body to the subclass as the raw JSON string and logs it.
 */
package com.miradex.activity_manager.manager_fragment.callback;

import android.util.Log;

import com.miradex.activity_manager.manager_fragment.data.AttendPeople;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class GetAttendPeopleCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        String jsonStr = response.body().string();
        // The body is also parsed through Gson as AttendPeople, so JSON that is malformed or does
        // not match that type throws before the string is returned.
        AttendPeople attendPeople = new Gson().fromJson(jsonStr,AttendPeople.class);
        Log.e("GetAttendPeopleCallback", jsonStr);
        return jsonStr;
    }
}
