package com.miradex.activity_manager.manager_fragment.data;

/**
 * One collection point: {"retStatus", "respObject": {point}}, the fields of a collection list
 * entry.
 */
public class CollectionInfoData {

    private int retStatus;
    private RespObjectBean respObject;

    public int getRetStatus() {
        return retStatus;
    }

    public RespObjectBean getRespObject() {
        return respObject;
    }

    /** The same fields as an entry of an event's collection list. */
    public static class RespObjectBean extends CollectManagerData.RespObjectBean.CollectionListBean {
    }
}
