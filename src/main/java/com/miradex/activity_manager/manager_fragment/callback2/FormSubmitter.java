package com.miradex.activity_manager.manager_fragment.callback2;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback3.EmptyCallback;

public interface FormSubmitter {
    /**
     * Submits an attendee's remark, name, phone and email (attendeeMap is not sent).
     */
    void submitForm(Context c, String attendee,String attendeeMap, String remark, String name, String phone, String email, EmptyCallback callback);
}
