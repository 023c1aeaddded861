/*
 * Declares two ways to load an event's form, with or without an int flag, both reporting to a
 * FormTypeCallback.
 */
package com.miradex.activity_manager.manager_fragment.callback2;

import android.content.Context;

import com.miradex.activity_manager.manager_fragment.callback3.FormTypeCallback;

/**
 * 表单
 */
public interface FormLoader {
    void loadFormByType(Context context, String eventId,int stFlag, FormTypeCallback cb);

    void loadForm(Context c, String eventId,FormTypeCallback cbl);
}
