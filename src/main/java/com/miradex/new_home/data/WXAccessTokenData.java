package com.miradex.new_home.data;

/**
 * WeChat's answer to trading a sign-in code for an access token: {"access_token", "expires_in",
 * "refresh_token", "openid", "scope"}, or {"errcode", "errmsg"} when refused.
 */
public class WXAccessTokenData {

    private int errcode;
    private String access_token;
    private String openid;

    public int getErrcode() {
        return errcode;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
