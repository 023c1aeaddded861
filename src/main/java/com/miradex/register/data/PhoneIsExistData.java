package com.miradex.register.data;

/**
 * The reply to checking an account: {"code", ...}; code 200 means no account has that number yet.
 */
public class PhoneIsExistData {

    private int code;

    public int getCode() {
        return code;
    }
}
