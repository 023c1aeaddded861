package com.miradex.new_home.data;

/**
 * WeChat's answer to whether an access token is still valid for a user: {"errcode", "errmsg"},
 * errcode 0 meaning valid.
 */
public class CheckAccessTokenData {

    private int errcode;

    public int getErrcode() {
        return errcode;
    }
}
