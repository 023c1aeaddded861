/*
 * Delivers NewAttendeeData on success; it has no error method, only a bare onComplete.
 */
package com.miradex.new_home.callback2;

import com.miradex.new_home.data.NewAttendeeData;

public interface NewAttendeeCallback {

    void onSuccess(NewAttendeeData response);

    void onComplete();
}
