/*
 * Shows either an UpdateVersionData result or a text message; it supplies only a Context and no
 * request fields.
 */
package com.miradex.new_home.view;

import android.content.Context;

import com.miradex.new_home.data.UpdateVersionData;

public interface UpdateVersionView {

    void showUpdateVersion(UpdateVersionData response);

    void showUpdateMessage(String msg);

    Context getContext();

}
