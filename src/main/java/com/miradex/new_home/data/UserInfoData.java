package com.miradex.new_home.data;

/**
 * The user's profile: {"retStatus", ...}.
 */
public class UserInfoData {

    private int retStatus;

    public int getRetStatus() {
        return retStatus;
    }
}
