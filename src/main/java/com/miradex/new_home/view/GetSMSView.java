package com.miradex.new_home.view;

import android.content.Context;

import com.miradex.register.data.GetSMSData;

/**
 * Supplies a phone number and the source (purpose) of the SMS code; sending and errors are shown separately.
 */
public interface GetSMSView {

    String getPhoneNumber();

    int getSource();

    Context getContext();

    void showSmsSent(GetSMSData response);

    void showSmsError(String msg);

}
