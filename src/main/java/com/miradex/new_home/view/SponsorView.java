package com.miradex.new_home.view;

import android.content.Context;

import com.miradex.new_home.data.SponsorData;

/**
 * Supplies the current user's id; results and errors go to separate methods.
 */
public interface SponsorView {

    String getCurrentUserId();

    void showSponsor(SponsorData response);

    void showSponsorError(String msg);

    Context getContext();

}
