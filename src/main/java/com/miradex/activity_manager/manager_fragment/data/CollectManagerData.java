/*
 * Maps the JSON listing an event's collection points. Gson fills the private fields by name, and
 * the class exposes getters only, so objects come from parsing and are read afterwards. The
 * nesting mirrors the reply: a result code, then respObject, then collectionList.
 */
package com.miradex.activity_manager.manager_fragment.data;

import java.util.List;

/**
 * An event's collection points: {"retStatus", "respObject": {"collectionList": [point, ...]}}.
 */
public class CollectManagerData {

    /**
     * The result code of the request.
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
         * Null when the reply has no "collectionList" key.
         */
        private List<CollectionListBean> collectionList;

        public List<CollectionListBean> getCollectionList() {
            return collectionList;
        }

        /**
         * One collection point: its allowed tickets (all, or the ids in ticketIdStr), its time
         * window and whether an attendee may pass it more than once.
         */
        public static class CollectionListBean {
            /**
             * Identifies the point in later requests and views.
             */
            private int collectPointId;
            private String collectionName;
            private String userEmail;
            private int collectionType;
            /**
             * Kept as an int flag. When it marks every ticket as allowed, ticketIdStr does not
             * restrict the point.
             */
            private int isAllTicket;
            private int availableDateType;
            /**
             * The start and end times of the point's time window, kept as the strings received and
             * not parsed here.
             */
            private String startTime;
            private String endTime;
            private int isBegin;
            /**
             * An int flag for whether one attendee may pass the point more than once.
             */
            private int isRepeat;
            private int export;
            private int checkinCount;
            private String ticketStr;
            /**
             * Holds the allowed ticket ids as a single string, as received.
             */
            private String ticketIdStr;
            private int showNum;

            public int getCollectPointId() {
                return collectPointId;
            }

            public String getCollectionName() {
                return collectionName;
            }

            public String getUserEmail() {
                return userEmail;
            }

            public int getCollectionType() {
                return collectionType;
            }

            public int getIsAllTicket() {
                return isAllTicket;
            }

            public int getAvailableDateType() {
                return availableDateType;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getIsBegin() {
                return isBegin;
            }

            public int getIsRepeat() {
                return isRepeat;
            }

            public int getExport() {
                return export;
            }

            public int getCheckinCount() {
                return checkinCount;
            }

            public String getTicketStr() {
                return ticketStr;
            }

            public String getTicketIdStr() {
                return ticketIdStr;
            }

            public int getShowNum() {
                return showNum;
            }
        }
    }
}
