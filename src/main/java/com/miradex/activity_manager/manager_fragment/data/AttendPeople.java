/*
 * Maps the JSON for one page of attendees. Gson fills the fields by name, so each field name must
 * match its key. ObjectsBean doubles as the row type the lists build from local Attendee data
 * through its setters.
 */
package com.miradex.activity_manager.manager_fragment.data;

import java.io.Serializable;
import java.util.List;

/**
 * One page of an event's attendees: {"retStatus", "respObject": {"objects": [attendee, ...],
 * "pagination": {...}}}. The lists show ObjectsBean rows built from the local Attendee table.
 */
public class AttendPeople {

    /**
     * Gives the overall result code of the request.
     */
    private int retStatus;
    private RespObjectBean respObject;

    public int getRetStatus() {
        return retStatus;
    }

    /**
     * Matches the "respObject" wrapper, which holds the "objects" list.
     */
    public static class RespObjectBean {
        private List<ObjectsBean> objects;

        /**
         * One attendee row; gsonUser holds the attendee's form values (JSON) and sort the section
         * letter.
         */
        public static class ObjectsBean implements Serializable {
            /**
             * A row is identified by its event and attendee ids.
             */
            private int eventId;
            private int attendeeId;
            private String name;
            private String pinyinName;
            /**
             * Holds the section letter that groups the row in the list.
             */
            private String sort;
            private int ticketId;
            private int payStatus;
            /**
             * audit and checkin are kept as ints rather than booleans, so callers compare their
             * values.
             */
            private int audit;
            private int checkin;
            /**
             * The ref code identifies the attendee where the attendee id is not used.
             */
            private String refCode;
            private String notes;
            /**
             * Holds the form values as JSON text, set as a whole string.
             */
            private String gsonUser;

            public int getEventId() {
                return eventId;
            }

            public void setEventId(int eventId) {
                this.eventId = eventId;
            }

            public int getAttendeeId() {
                return attendeeId;
            }

            public void setAttendeeId(int attendeeId) {
                this.attendeeId = attendeeId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPinyinName(String pinyinName) {
                this.pinyinName = pinyinName;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public int getTicketId() {
                return ticketId;
            }

            public void setTicketId(int ticketId) {
                this.ticketId = ticketId;
            }

            public void setPayStatus(int payStatus) {
                this.payStatus = payStatus;
            }

            public int getAudit() {
                return audit;
            }

            public void setAudit(int audit) {
                this.audit = audit;
            }

            public int getCheckin() {
                return checkin;
            }

            public void setCheckin(int checkin) {
                this.checkin = checkin;
            }

            public String getRefCode() {
                return refCode;
            }

            public void setRefCode(String refCode) {
                this.refCode = refCode;
            }

            public String getNotes() {
                return notes;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            public void setGsonUser(String gsonUser) {
                this.gsonUser = gsonUser;
            }
        }
    }
}
