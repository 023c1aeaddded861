/*
 * Hands back an EventTotalIncome on success, or an error message string.
 */
package com.miradex.new_home.callback2;

import com.miradex.new_home.data.EventTotalIncome;

public interface EventTotalIncomeCallback {

    void onSuccess(EventTotalIncome response);

    void onError(String error);

}
