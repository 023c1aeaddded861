/*
 * Fetches income statistics for a user's events with an authenticated GET and hands them to a
 * SaleMoneyCallback. userId, size and the credentials go into the query string, and
 * GetSaleMoneyCallback parses the reply into SaleMoneyData. Only retStatus 200 reaches onSuccess.
 * A transport error or any other status ends in onComplete with no data and no reason.
 */
package com.miradex.new_home.network;

import android.content.Context;

import com.miradex.new_home.callback.VersionRequester;
import com.miradex.new_home.callback2.SaleMoneyCallback;
import com.miradex.new_home.response.GetSaleMoneyCallback;
import com.miradex.new_home.data.SaleMoneyData;
import com.miradex.util.TokenHttpRequests;

import okhttp3.Call;

public class IncomeStatisticLoader implements VersionRequester{


    @Override
    public void requestIncomeStatistic(Context context, String userId, int size, final SaleMoneyCallback callback) {
        TokenHttpRequests
                .newAuthGet(context)
                .url("https://www.events-platform.example/api/event/getMyEventsIncomeStatistic?userId=" + userId + "&size=" + size + "&access_token=YOUR_ACCESS_TOKEN&access_secret=YOUR_ACCESS_SECRET")
                .build()
                .execute(new GetSaleMoneyCallback() {

                    // The callback has no error method: a transport error ends with onComplete.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onComplete();
                    }

                    @Override
                    public void onResponse(SaleMoneyData response, int id) {
                        // A retStatus of 200 delivers the parsed data, while 403 or any other
                        // value calls only onComplete, so a caller has to treat onComplete without
                        // an earlier onSuccess as a failure.
                        if(response.getRetStatus() == 200){
                            callback.onSuccess(response);
                        }else{
                            callback.onComplete();
                        }
                    }
                });
    }
}
