package com.miradex.new_home.view;

import android.content.Context;

import com.miradex.register.data.GetSMSData;

/**
 * Supplies a phone number, the source (purpose) of the SMS code and the code typed in; sending,
 * a code the server accepted and errors are shown separately.
 */
public interface GetSMSView {

    String getPhoneNumber();

    int getSource();

    String getSmsCode();

    void showSmsChecked();

    Context getContext();

    void showSmsSent(GetSMSData response);

    void showSmsError(String msg);

}
