package com.miradex.activity_manager.manager_fragment.mvp.view;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.data.OrderInfo;

/**
 * An event's orders changed since a time, with one order status (OrderPresenter).
 */
public interface OrderView {
    Context getContext();

    String getEventId();

    long getCurrentTime();

    String getOrderStatus();

    void onOrderLoaded(OrderInfo order);

    void onOrderFailed(String msg);
}
