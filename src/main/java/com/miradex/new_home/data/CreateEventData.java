package com.miradex.new_home.data;

/**
 * The reply to saving a draft event (created, or renamed when it already has an id): {"retStatus",
 * "respObject":{"eventId", "eventName", "startTime", "endTime", "address", "status"}}, the event
 * as the server now holds it.
 */
public class CreateEventData {

    private int retStatus;
    private RespObjectBean respObject;

    public int getRetStatus() {
        return retStatus;
    }

    public RespObjectBean getRespObject() {
        return respObject;
    }

    public static class RespObjectBean {
        private int eventId;
        private String eventName;
        private String startTime;
        private String endTime;
        private String address;

        public int getEventId() {
            return eventId;
        }

        public String getEventName() {
            return eventName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getAddress() {
            return address;
        }
    }
}
