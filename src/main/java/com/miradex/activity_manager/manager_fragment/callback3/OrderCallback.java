/*
 * Receives order data as OrderInfo, or an error message string.
 */
package com.miradex.activity_manager.manager_fragment.callback3;

import com.miradex.activity_manager.manager_fragment.data.OrderInfo;

public interface OrderCallback {
    void onOrder(OrderInfo data);

    void onError(String message);
}
