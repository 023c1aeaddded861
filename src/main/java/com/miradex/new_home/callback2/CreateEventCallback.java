/*
 * Hands back a CreateEventData on success, or an error message string.
 */
package com.miradex.new_home.callback2;

import com.miradex.new_home.data.CreateEventData;

public interface CreateEventCallback {

    void onSuccess(CreateEventData response);

    void onError(String error);

}
