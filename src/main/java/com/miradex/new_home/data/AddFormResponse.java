package com.miradex.new_home.data;

/**
 * The reply to changing one of an event's registration form fields (whether it is required):
 * {"retStatus", "respObject":{the field}}.
 */
public class AddFormResponse {

    private int retStatus;

    public int getRetStatus() {
        return retStatus;
    }
}
