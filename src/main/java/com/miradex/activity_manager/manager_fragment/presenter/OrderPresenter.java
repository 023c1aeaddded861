package com.miradex.activity_manager.manager_fragment.presenter;

import com.miradex.activity_manager.manager_fragment.callback2.RecordLoader;
import com.miradex.activity_manager.manager_fragment.callback3.OrderCallback;
import com.miradex.activity_manager.manager_fragment.impl.OrderRepository;
import com.miradex.activity_manager.manager_fragment.callback2.view.OrderView;
import com.miradex.activity_manager.manager_fragment.data.OrderInfo;

/**
 * Loads one order with the user id, order id and access token from the view.
 */
public class OrderPresenter {
    private RecordLoader repository;
    private OrderView view;

    public OrderPresenter(OrderView view) {
        this.view = view;
        this.repository = new OrderRepository();
    }

    /**
     * The access token is read from the view, so it must be valid before this is called.
     */
    public void loadOrder() {
        repository.loadRecords(view.getContext(), view.getUserId(), view.getOrderId(), view.getAccessToken(), new OrderCallback() {
            @Override
            public void onOrder(OrderInfo data) {
                view.showOrder(data);
            }

            @Override
            public void onError(String error) {
                view.showError(error);
            }
        });
    }
}
