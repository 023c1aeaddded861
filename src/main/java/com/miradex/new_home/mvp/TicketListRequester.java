package com.miradex.new_home.mvp;

import android.content.Context;

import com.miradex.new_home.callback2.RefreshErrorCallback;

/**
 * Publishes a requirement; onComplete when the server took it, onError with its message otherwise.
 */
public interface TicketListRequester {
    void publishRequire(Context mContext, int eventType, String phone, String smsCode, String startTime,
                        String endTime, String cityName, String personCount, String content,
                        String eventOfferTypeIds, RefreshErrorCallback callback);
}
