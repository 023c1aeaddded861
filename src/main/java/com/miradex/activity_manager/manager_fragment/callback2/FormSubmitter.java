package com.miradex.activity_manager.manager_fragment.callback2;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback3.EmptyCallback;

public interface FormSubmitter {
    /**
     * Submits filled form data; postForm carries the form content and access goes with it.
     */
    void submitForm(Context c, String eventId,String userId, String groupId, String formId, String postForm, String access, EmptyCallback callback);
}
