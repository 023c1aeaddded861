package com.miradex.register.data;

/**
 * The reply to asking for an SMS code, or to having one checked: {"code", "returnObj"}; code 200
 * means sent (or the code matches). The code itself goes only to the phone, never in a reply.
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
