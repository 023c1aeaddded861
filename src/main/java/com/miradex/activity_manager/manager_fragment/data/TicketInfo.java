/*
 * Lists an event's ticket types. Unlike OrderInfo or FormType, the reply has no retStatus field,
 * so this object alone cannot tell a caller whether the request succeeded. Each entry carries its
 * sale window, limits, price, and its running sold and checked-in counts. Only selledCount,
 * ticketCount and ticketName have setters, so a holder can change those three in place without
 * fetching again.
 */
package com.miradex.activity_manager.manager_fragment.data;

import java.util.List;

/**
 * An event's ticket types: {"respObject": [ticket, ...]}, each with its sold and checked-in counts.
 */
public class TicketInfo {

    /**
     * No default is set, so check it for null before iterating.
     */
    private List<RespObjectBean> respObject;

    public List<RespObjectBean> getRespObject() {
        return respObject;
    }

    /**
     * Boolean flags (auditTicket, freeTicket, validTicket) sit beside int codes (audit,
     * hideStatus, selledTimeStatus, status, salesTime) that are not interpreted here.
     */
    public static class RespObjectBean {
        private int audit;
        private boolean auditTicket;
        private String description;
        /**
         * Sale start and end times are kept as text and not parsed.
         */
        private String endSaleTime;
        private boolean freeTicket;
        private int hideStatus;
        private int selledTimeStatus;
        private String showDescription;
        private String showTicketName;
        private int limitCount;
        private int maxCount;
        private int salesTime;
        /**
         * Can be changed through setSelledCount, so after a local change it may differ from the
         * server's figure until the list is fetched again.
         */
        private int selledCount;
        private int checkinCount;
        private int sort;
        private String startSaleTime;
        private int status;
        /**
         * Settable, like selledCount.
         */
        private int ticketCount;
        private int ticketFee;
        private int ticketId;
        /**
         * Settable, while showTicketName has only a getter.
         */
        private String ticketName;
        /**
         * A float, while ticketFee is an int.
         */
        private float ticketPrice;
        private boolean validTicket;

        public int getAudit() {
            return audit;
        }

        public boolean isAuditTicket() {
            return auditTicket;
        }

        public String getDescription() {
            return description;
        }

        public String getEndSaleTime() {
            return endSaleTime;
        }

        public boolean isFreeTicket() {
            return freeTicket;
        }

        public int getHideStatus() {
            return hideStatus;
        }

        public int getSelledTimeStatus() {
            return selledTimeStatus;
        }

        public String getShowDescription() {
            return showDescription;
        }

        public String getShowTicketName() {
            return showTicketName;
        }

        public int getLimitCount() {
            return limitCount;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public int getSalesTime() {
            return salesTime;
        }

        public int getSelledCount() {
            return selledCount;
        }

        public void setSelledCount(int selledCount) {
            this.selledCount = selledCount;
        }

        public int getCheckinCount() {
            return checkinCount;
        }

        public int getSort() {
            return sort;
        }

        public String getStartSaleTime() {
            return startSaleTime;
        }

        public int getStatus() {
            return status;
        }

        public int getTicketCount() {
            return ticketCount;
        }

        public void setTicketCount(int ticketCount) {
            this.ticketCount = ticketCount;
        }

        public int getTicketFee() {
            return ticketFee;
        }

        public int getTicketId() {
            return ticketId;
        }

        public String getTicketName() {
            return ticketName;
        }

        public void setTicketName(String ticketName) {
            this.ticketName = ticketName;
        }

        public float getTicketPrice() {
            return ticketPrice;
        }

        public boolean isValidTicket() {
            return validTicket;
        }
    }
}
