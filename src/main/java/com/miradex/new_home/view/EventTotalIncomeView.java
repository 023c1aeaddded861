package com.miradex.new_home.view;

import android.content.Context;

import com.miradex.new_home.data.EventTotalIncome;

/**
 * Supplies the current user's id; the total or an error is shown by separate methods.
 */
public interface EventTotalIncomeView {

    String getCurrentUserId();

    void showTotalIncome(EventTotalIncome response);

    void showIncomeError(String msg);

    Context getContext();

}
