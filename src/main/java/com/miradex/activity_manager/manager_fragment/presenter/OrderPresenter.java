package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.RecordLoader;
import com.miradex.activity_manager.manager_fragment.callback3.OrderCallback;
import com.miradex.activity_manager.manager_fragment.impl.OrderRepository;
import com.miradex.activity_manager.manager_fragment.mvp.view.OrderView;
import com.miradex.activity_manager.manager_fragment.data.OrderInfo;

/**
 * Loads the event's orders since a time, with one order status, as the view gives them.
 */
public class OrderPresenter {
    private RecordLoader repository;
    private OrderView view;

    public OrderPresenter(OrderView view) {
        this.view = view;
        this.repository = new OrderRepository();
    }

    /**
     * The time is read from the view, so it must be the last reply's before the next page is asked.
     */
    public void loadOrder() {
        repository.loadOrders(view.getContext(), view.getEventId(), view.getCurrentTime(), view.getOrderStatus(), new OrderCallback() {
            @Override
            public void onOrder(OrderInfo data) {
                view.onOrderLoaded(data);
            }

            @Override
            public void onError(String error) {
                view.onOrderFailed(error);
            }
        });
    }
}
