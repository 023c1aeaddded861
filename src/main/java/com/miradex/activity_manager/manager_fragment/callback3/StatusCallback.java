/*
 * Receives a message string for either success or failure.
 */
package com.miradex.activity_manager.manager_fragment.callback3;

public interface StatusCallback {
    void onSuccess(String message);

    void onFailure(String message);
}
