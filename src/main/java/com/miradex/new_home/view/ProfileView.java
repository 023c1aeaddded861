/*
 * Supplies a profile's name, title, phone and email as strings plus an int count; errors are shown
 * as text, and loading is dismissed.
 */
package com.miradex.new_home.view;

import android.content.Context;

public interface ProfileView {

    String getProfileName();

    String getProfileTitle();

    String getProfilePhone();

    String getProfileEmail();

    int getProfileCount();

    Context getContext();

    void showProfileError(String msg);

    void dismissLoading();

}
