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

    public static class RespObjectBean {
        private String collectionName;
        private String userEmail;
        private int collectionType;
        private int isAllTicket;
        private int availableDateType;
        private String startTime;
        private String endTime;
        private int isBegin;
        private int isRepeat;
        private int export;
        private int checkinCount;
        private String ticketStr;
        private String ticketIdStr;
        private int showNum;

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
