/*
 * Holds the parsed organizer list, of which only each organizer's name is kept.
 */
package com.miradex.new_home.data;

import java.util.List;

/**
 * The organiser's organizers: {"retStatus", "respObject":[{"organizerId", "name", "logo", ...}]}.
 */
public class SponsorData {

    private int retStatus;
    private List<RespObjectBean> respObject;

    public int getRetStatus() {
        return retStatus;
    }

    public List<RespObjectBean> getRespObject() {
        return respObject;
    }

    public static class RespObjectBean {
        /**
         * Only name has a field, so any other keys in each entry are not kept.
         */
        private String name;

        public String getName() {
            return name;
        }
    }
}
