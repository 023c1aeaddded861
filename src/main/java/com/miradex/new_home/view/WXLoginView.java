/*
 * Supplies an app id, an app secret and a code, shows the WXAccessTokenData, and dismisses
 * loading; no Context is offered.
 */
package com.miradex.new_home.view;

import com.miradex.new_home.data.WXAccessTokenData;

public interface WXLoginView {

    String getAppId();

    String getAppSecret();

    String getCode();

    void showAccessToken(WXAccessTokenData response);

    void dismissLoading();

}
