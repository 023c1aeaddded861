/*
 * Delivers SaleMoneyData on success; it has no error method, only a bare onComplete.
 */
package com.miradex.new_home.callback2;

import com.miradex.new_home.data.SaleMoneyData;

public interface SaleMoneyCallback {

    void onSuccess(SaleMoneyData response);

    void onComplete();
}
