package com.miradex.activity_manager.manager_fragment.data;

/**
 * The reply to a change of an attendee or an order: {"retStatus", "respObject"}, respObject being
 * the server's message.
 */
public class ModifyData {

    private int retStatus;
    private String respObject;

    public int getRetStatus() {
        return retStatus;
    }

    public String getRespObject() {
        return respObject;
    }
}
