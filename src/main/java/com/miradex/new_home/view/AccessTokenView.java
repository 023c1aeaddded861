/*
 * Supplies an access token and a user token, shows the CheckAccessTokenData result, and dismisses
 * loading.
 */
package com.miradex.new_home.view;

import com.miradex.new_home.data.CheckAccessTokenData;

public interface AccessTokenView {

    String getAccessToken();

    String getUserToken();

    void showTokenCheck(CheckAccessTokenData response);

    void dismissLoading();

}
