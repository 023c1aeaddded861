/*
 * Parses an order-info response into OrderInfo and logs the raw JSON for the subclass's handler.
 */
package com.miradex.activity_manager.manager_fragment.callback;

import android.util.Log;

import com.miradex.activity_manager.manager_fragment.data.OrderInfo;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 获取订单信息回调
 */
public abstract class OrderInfoCallback extends Callback<OrderInfo> {
    @Override
    public OrderInfo parseNetworkResponse(Response response, int id) throws IOException {
        String jsonStr = response.body().string();
        // Malformed JSON leads Gson to throw an unchecked JsonSyntaxException, which is separate
        // from the declared IOException.
        OrderInfo orderInfo = new Gson().fromJson(jsonStr, OrderInfo.class);
        Log.e("OrderInfoCallback",jsonStr);
        return orderInfo;
    }
}
