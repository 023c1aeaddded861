/*
 * Signals only the success or failure of a request, with no data.
 */
package com.miradex.home.callback;

public interface ResultCallback {
    void onSuccess();

    void onFailure();
}
