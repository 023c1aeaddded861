package com.miradex.register.data;

/**
 * The reply to registering: {"code", ...}; code 200 means the account was created.
 */
public class RegisterData {

    private int code;

    public int getCode() {
        return code;
    }
}
