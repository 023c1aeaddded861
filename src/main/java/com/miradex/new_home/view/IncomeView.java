package com.miradex.new_home.view;

import android.content.Context;

import com.miradex.new_home.data.IncomeData;

/**
 * Supplies a user id; with no error method, dismissLoading must run on every outcome.
 */
public interface IncomeView {

    String getUserId();

    void showIncome(IncomeData response);

    void dismissLoading();

    Context getContext();

}
