package com.miradex.home.data;

import java.util.List;

/**
 * Who passed one collection point: {"retStatus", "respObject": {"checkInList": [{attendeeName,
 * attendeeCheckInTime}, ...]}}.
 */
public class CollectDetailData {

    private RespObjectBean respObject;

    public static class RespObjectBean {
        private List<CheckInListBean> checkInList;

        public static class CheckInListBean {
            private String attendeeName;
            private String attendeeCheckInTime;

            public String getAttendeeName() {
                return attendeeName;
            }

            public String getAttendeeCheckInTime() {
                return attendeeCheckInTime;
            }
        }
    }
}
