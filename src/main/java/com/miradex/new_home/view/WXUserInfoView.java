/*
 * Supplies an access token and an open id, shows the WXUserInfoData, and dismisses loading; no
 * Context is offered.
 */
package com.miradex.new_home.view;

import com.miradex.new_home.data.WXUserInfoData;

public interface WXUserInfoView {

    String getAccessToken();

    String getOpenId();

    void showUserInfo(WXUserInfoData response);

    void dismissLoading();

}
