/*
 * Delivers GetSMSData, a type from the register package, or an error message.
 */
package com.miradex.new_home.callback2;

import com.miradex.register.data.GetSMSData;

public interface GetSMSCallback {

    void onSuccess(GetSMSData response);

    void onError(String msg);
}
