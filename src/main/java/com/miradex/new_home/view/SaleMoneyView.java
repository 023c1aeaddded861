package com.miradex.new_home.view;

import android.content.Context;

import com.miradex.new_home.data.SaleMoneyData;

/**
 * Supplies a user id and statistic days; dismissLoading must run on every outcome.
 */
public interface SaleMoneyView {

    String getUserId();

    int getStatisticDays();

    void showSaleMoney(SaleMoneyData response);

    void dismissLoading();

    Context getContext();

}
