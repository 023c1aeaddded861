/*
 * Supplies the fields of a form tied to an event and a user, with the type as an int and the
 * status as a string. It has distinct display methods for a plain, saved or updated
 * AddFormResponse, separate ones for error and warning messages, and one that shows an event id on
 * its own.
 */
package com.miradex.new_home.view;

import android.content.Context;

import com.miradex.new_home.data.AddFormResponse;

public interface AddFormResponseView {

    String getFormId();

    String getEventId();

    String getCurrentUserId();

    String getFormDescription();

    int getFormType();

    String getFormStatus();

    void showFormResponse(AddFormResponse response);

    void showFormSaved(AddFormResponse response);

    void showFormUpdated(AddFormResponse response);

    void showFormError(String msg);

    void showEventId(String eventId);

    void showFormWarning(String msg);

    Context getContext();

}
