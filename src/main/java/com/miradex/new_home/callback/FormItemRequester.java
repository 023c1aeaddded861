package com.miradex.new_home.callback;

import android.content.Context;

import com.miradex.new_home.callback2.AddFormItemCallback;

/**
 * Adds a field, by its fieldName, to the registration form of a user's event.
 */
public interface FormItemRequester {

    void addFormField(Context mContext, String userId, String fieldName, int eventId, AddFormItemCallback callback);
}
