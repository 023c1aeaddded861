package com.miradex.new_home.data;

/**
 * WeChat's profile of the signed-in user: {"openid", "nickname", "headimgurl", ...}, or {"errcode",
 * "errmsg"} when refused.
 */
public class WXUserInfoData {

    private int errcode;
    private String openid;

    public int getErrcode() {
        return errcode;
    }

    public String getOpenid() {
        return openid;
    }
}
