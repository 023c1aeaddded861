/*
 * Carries the two lists behind the user's home lists: events with their attendance, audit, ticket
 * and income figures, and collection points, each tied to its event by eventId. The outer object
 * holds only the status code and the nested body. Every bean exposes getters and no setters, so
 * its values come only from parsing.
 */
package com.miradex.home.data;

import java.util.List;

/**
 * The user's events and collection points: {"retStatus", "respObject": {"apiEventList": [events
 * with their counts and income], "collectionEventList": [collection points with their event]}}.
 */
public class ExercisingData {

    /**
     * The request classes shown for the other responses treat a status of 200 as the one success
     * value.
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
        /**
         * If this class is parsed with Gson, as the other responses here are, a key missing from
         * the JSON leaves its list null, so callers should check before iterating. Field names
         * must match the JSON keys for that mapping.
         */
        private List<ApiEventListBean> apiEventList;
        private List<CollectionEventListBean> collectionEventList;

        public List<ApiEventListBean> getApiEventList() {
            return apiEventList;
        }

        public List<CollectionEventListBean> getCollectionEventList() {
            return collectionEventList;
        }
    }

    /**
     * One event row. Its eventId is the value that CollectionEventListBean.eventId points back to.
     * Start and end times stay as the server's strings and are not parsed into dates.
     */
    public static class ApiEventListBean {
        private int eventId;
        private String address;
        private int attendeeCount;
        private int auditCount;
        private String brand;
        private int checkinCount;
        private int collectInvoice;
        private String endTime;
        private String eventName;
        private int eventType;
        /**
         * The only fractional field in the row; all the counts are ints and default to 0 when not
         * filled.
         */
        private double income;
        private String logo;
        private int nameType;
        private String officialWebsite;
        private int participantsCount;
        private String startTime;
        private int status;
        private int ticketCount;
        private int stType;

        public int getEventId() {
            return eventId;
        }

        public String getAddress() {
            return address;
        }

        public int getAttendeeCount() {
            return attendeeCount;
        }

        public int getAuditCount() {
            return auditCount;
        }

        public String getBrand() {
            return brand;
        }

        public int getCheckinCount() {
            return checkinCount;
        }

        public int getCollectInvoice() {
            return collectInvoice;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEventName() {
            return eventName;
        }

        public int getEventType() {
            return eventType;
        }

        public double getIncome() {
            return income;
        }

        public String getLogo() {
            return logo;
        }

        public int getNameType() {
            return nameType;
        }

        public String getOfficialWebsite() {
            return officialWebsite;
        }

        public int getParticipantsCount() {
            return participantsCount;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public int getTicketCount() {
            return ticketCount;
        }

        public int getStType() {
            return stType;
        }
    }

    /**
     * One collection point. The pair of eventId and collectPointId picks it out, the same pair
     * CollectionBarcode uses to look up its stored CollectionRecord.
     */
    public static class CollectionEventListBean {
        private int collectPointId;
        private int eventId;
        private String eventName;
        private String collectionName;
        private int eventType;
        private int status;
        private String startTime;
        private String endTime;
        private int checkinCount;
        private int export;
        /**
         * An int flag rather than a boolean. On the stored point, CollectionBarcode reads isRepeat
         * 0 as allowing no second legal pass.
         */
        private int isRepeat;
        /**
         * One string rather than a list. The scan screen reads the stored point's ticketIdStr as
         * comma-separated ids.
         */
        private String ticketIds;

        public int getCollectPointId() {
            return collectPointId;
        }

        public int getEventId() {
            return eventId;
        }

        public String getEventName() {
            return eventName;
        }

        public String getCollectionName() {
            return collectionName;
        }

        public int getEventType() {
            return eventType;
        }

        public int getStatus() {
            return status;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getCheckinCount() {
            return checkinCount;
        }

        public int getExport() {
            return export;
        }

        public int getIsRepeat() {
            return isRepeat;
        }

        public String getTicketIds() {
            return ticketIds;
        }
    }
}
