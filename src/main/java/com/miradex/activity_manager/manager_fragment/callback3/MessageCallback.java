/*
 * Receives a success message string, or a failure message string.
 */
package com.miradex.activity_manager.manager_fragment.callback3;

public interface MessageCallback {
    void onSuccess(String message);

    void onFailure(String message);
}
