package com.miradex.new_home.data;

/**
 * The reply to adding a registration form field to an event: {"retStatus", "respObject":{the new
 * field}}.
 */
public class AddFormItemData {

    private int retStatus;

    public int getRetStatus() {
        return retStatus;
    }
}
