/*
 * Holds the parsed list of offer types, each pairing a display name with an int id.
 */
package com.miradex.new_home.data;

import java.util.List;

/**
 * The offer types a requirement can ask for: {"retStatus", "respObject":[{"name", "eventOfferTypeId"}]}.
 */
public class RequireContentData {

    private int retStatus;
    /**
     * This is null when the reply has no respObject.
     */
    private List<RespObjectBean> respObject;

    public int getRetStatus() {
        return retStatus;
    }

    public List<RespObjectBean> getRespObject() {
        return respObject;
    }

    public static class RespObjectBean {
        private String name;
        /**
         * The id is an int, so it can be matched against other offer type ids without parsing.
         */
        private int eventOfferTypeId;

        public String getName() {
            return name;
        }

        public int getEventOfferTypeId() {
            return eventOfferTypeId;
        }
    }
}
