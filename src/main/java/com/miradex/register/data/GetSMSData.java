package com.miradex.register.data;

/**
 * The reply to asking for an SMS code: {"code", "returnObj"}; code 200 means sent, and returnObj is
 * the code that was sent.
 */
public class GetSMSData {

    private int code;
    private String returnObj;

    public int getCode() {
        return code;
    }

    public String getReturnObj() {
        return returnObj;
    }
}
