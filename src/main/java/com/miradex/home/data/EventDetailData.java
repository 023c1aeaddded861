/*
 * Holds the parsed header of one event: a status code plus one nested object of display values,
 * which callers read only through getters.
 */
package com.miradex.home.data;

/**
 * The header of one event: {"retStatus", "respObject": {logo, eventName, attendeeCount, income,
 * checkinCount}}.
 */
public class EventDetailData {

    /**
     * EventDetailRequestImpl treats 200 as the only success; for any other value it ignores
     * respObject and reports a message instead.
     */
    private int retStatus;
    private RespObjectBean respObject;

    public int getRetStatus() {
        return retStatus;
    }

    public RespObjectBean getRespObject() {
        return respObject;
    }

    public static class RespObjectBean {
        private String logo;
        private String eventName;
        private int attendeeCount;
        /**
         * Income is a double, so an amount such as 12.5 keeps its fraction, unlike the integer
         * counts around it.
         */
        private double income;
        private int checkinCount;

        public String getLogo() {
            return logo;
        }

        public String getEventName() {
            return eventName;
        }

        public int getAttendeeCount() {
            return attendeeCount;
        }

        public double getIncome() {
            return income;
        }

        public int getCheckinCount() {
            return checkinCount;
        }
    }
}
