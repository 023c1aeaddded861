/*
 * Holds the parsed list behind the sign-up chart, which EventPandectFragment.showNewAttendee
 * passes whole to its statistics row.
 */
package com.miradex.new_home.data;

import java.util.List;

/**
 * Daily sign-ups over the organiser's events, newest first: {"retStatus", "respObject":[{"signDate",
 * "attendeeCount"}]}.
 */
public class NewAttendeeData {

    private int retStatus;
    /**
     * This is null when the reply has no respObject; otherwise it holds one entry per day.
     */
    private List<RespObjectBean> respObject;

    public int getRetStatus() {
        return retStatus;
    }

    public List<RespObjectBean> getRespObject() {
        return respObject;
    }

    public static class RespObjectBean {
        private String signDate;
        /**
         * A count for that day, as an int.
         */
        private int attendeeCount;

        public String getSignDate() {
            return signDate;
        }

        public int getAttendeeCount() {
            return attendeeCount;
        }
    }
}
