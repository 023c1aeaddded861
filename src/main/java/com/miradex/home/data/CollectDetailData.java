/*
 * Nested record of a check-in list response, reached through getRespObject and getCheckInList. The
 * outer levels have only getters. CheckInListBean can also be built directly from three strings,
 * and its getters return them exactly as given. Names, times and barcodes stay strings and are not
 * parsed or checked.
 */
package com.miradex.home.data;

import java.util.List;

/**
 * Who passed one collection point: {"retStatus", "respObject": {"checkInList": [{attendeeName,
 * attendeeCheckInTime, attendeeBarcode}, ...]}}, newest first.
 */
public class CollectDetailData {

    /**
     * Returned by getRetStatus as held; this class does not interpret it.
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
         * null when never filled, so callers should handle a missing list.
         */
        private List<CheckInListBean> checkInList;

        public List<CheckInListBean> getCheckInList() {
            return checkInList;
        }

        public static class CheckInListBean {
            private String attendeeName;
            private String attendeeCheckInTime;
            /**
             * All three fields are plain strings; a time like "2017-01-01 10:00" is not parsed
             * into a date here.
             */
            private String attendeeBarcode;

            /**
             * A pass kept on this device (BackupCollection).
             */
            public CheckInListBean(String attendeeName, String attendeeCheckInTime, String attendeeBarcode) {
                this.attendeeName = attendeeName;
                this.attendeeCheckInTime = attendeeCheckInTime;
                this.attendeeBarcode = attendeeBarcode;
            }

            public String getAttendeeName() {
                return attendeeName;
            }

            public String getAttendeeCheckInTime() {
                return attendeeCheckInTime;
            }

            public String getAttendeeBarcode() {
                return attendeeBarcode;
            }
        }
    }
}
