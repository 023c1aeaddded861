/*
 * Receives a check-in outcome: the CheckIn object, or an error message.
 */
package com.miradex.activity_manager.manager_fragment.callback3;

import com.miradex.activity_manager.manager_fragment.data.CheckIn;

public interface CheckInCallback {
    void onCheckIn(CheckIn checkIn);

    void onError(String message);
}
