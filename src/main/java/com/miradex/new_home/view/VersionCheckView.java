/*
 * Supplies the version name and code, the package name and a token, shows a message, and dismisses
 * a dialog rather than loading.
 */
package com.miradex.new_home.view;

import android.content.Context;

public interface VersionCheckView {

    Context getContext();

    String getVersionName();

    String getPackageName();

    int getVersionCode();

    String getToken();

    void showVersionMessage(String msg);

    void dismissDialog();

}
