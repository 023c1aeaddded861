/*
 * Delivers IncomeData on success; it has no error method, only a bare onComplete.
 */
package com.miradex.new_home.callback2;

import com.miradex.new_home.data.IncomeData;

public interface IncomeCallback {

    void onSuccess(IncomeData response);

    void onComplete();
}
