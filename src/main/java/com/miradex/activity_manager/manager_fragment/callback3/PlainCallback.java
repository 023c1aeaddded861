/*
 * Reports success or failure with no data or message attached.
 */
package com.miradex.activity_manager.manager_fragment.callback3;

public interface PlainCallback {
    void onSuccess();

    void onFailure();
}
