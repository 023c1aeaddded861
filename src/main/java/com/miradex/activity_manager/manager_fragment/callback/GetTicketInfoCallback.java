/*
 * Converts a ticket-info response into TicketInfo and logs the raw JSON; subclasses decide what to
 * do with the result.
 */
package com.miradex.activity_manager.manager_fragment.callback;

import android.util.Log;

import com.miradex.activity_manager.manager_fragment.data.TicketInfo;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 获取票的信息回调
 */
public abstract class GetTicketInfoCallback extends Callback<TicketInfo> {
    @Override
    public TicketInfo parseNetworkResponse(Response response, int id) throws IOException {
        String jsonStr = response.body().string();
        // Gson reports malformed JSON with an unchecked JsonSyntaxException, not with the declared
        // IOException.
        TicketInfo ticketInfo = new Gson().fromJson(jsonStr, TicketInfo.class);
        Log.e("GetTicketInfoCallback",jsonStr);
        return ticketInfo;
    }
}
