/*
 * Hands back a SponsorData on success, or an error message string.
 */
package com.miradex.new_home.callback2;

import com.miradex.new_home.data.SponsorData;

public interface SponsorCallback {

    void onSuccess(SponsorData response);

    void onError(String msg);

}
