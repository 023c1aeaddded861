package com.miradex.activity_manager.manager_fragment.data;

/**
 * A reply whose respObject is text: {"retStatus", "respObject"}; on failure respObject is the
 * server's message.
 */
public class StringData {

    private int retStatus;
    private String respObject;

    public int getRetStatus() {
        return retStatus;
    }

    public String getRespObject() {
        return respObject;
    }
}
