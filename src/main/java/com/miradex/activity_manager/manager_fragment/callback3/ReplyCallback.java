/*
 * Receives a reply string on success, or error text on failure.
 */
package com.miradex.activity_manager.manager_fragment.callback3;

public interface ReplyCallback {
    void onSuccess(String message);

    void onFailure(String error);
}
