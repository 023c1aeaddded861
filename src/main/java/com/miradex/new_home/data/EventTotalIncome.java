/*
 * Holds the parsed income summary: a list of rows, one per event, plus four totals that cover
 * online and offline income in two currencies each. Only EventListBean has setters, so its rows
 * can be changed after parsing while the totals stay as received.
 */
package com.miradex.new_home.data;

import java.util.List;

/**
 * The organiser's income over all events: {"retStatus", "respObject":{"eventList":[{"currencySign",
 * "eventName", "offlineIncome", "onlineIncome", "refundPrice", "status"}], "totalOnline",
 * "totalOnlineDollar", "totalOffline", "totalOfflineDollar"}}; status 3 = ended.
 */
public class EventTotalIncome {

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
         * This is null when the reply has no eventList, so check it before iterating.
         */
        private List<EventListBean> eventList;
        /**
         * The totals are kept as received; nothing here adds up eventList, and totalOnline and
         * totalOnlineDollar are separate fields, neither computed from the other.
         */
        private double totalOnline;
        private double totalOnlineDollar;
        private double totalOffline;
        private double totalOfflineDollar;

        public List<EventListBean> getEventList() {
            return eventList;
        }

        public double getTotalOnline() {
            return totalOnline;
        }

        public double getTotalOnlineDollar() {
            return totalOnlineDollar;
        }

        public double getTotalOffline() {
            return totalOffline;
        }

        public double getTotalOfflineDollar() {
            return totalOfflineDollar;
        }

        public static class EventListBean {
            private String currencySign;
            private String eventName;
            private double offlineIncome;
            /**
             * Amounts are doubles, so arithmetic on them can carry binary rounding. For example,
             * 0.1 + 0.2 gives 0.30000000000000004, so format the result before display.
             */
            private double onlineIncome;
            /**
             * refundPrice is held apart, and no net figure is computed here from it and the two
             * incomes.
             */
            private double refundPrice;
            /**
             * An int field that is never set stays 0.
             */
            private int status;

            public String getCurrencySign() {
                return currencySign;
            }

            /**
             * The setters let a caller adjust a row after parsing, for instance its currency sign
             * or name.
             */
            public void setCurrencySign(String currencySign) {
                this.currencySign = currencySign;
            }

            public String getEventName() {
                return eventName;
            }

            public void setEventName(String eventName) {
                this.eventName = eventName;
            }

            public double getOfflineIncome() {
                return offlineIncome;
            }

            public void setOfflineIncome(double offlineIncome) {
                this.offlineIncome = offlineIncome;
            }

            public double getOnlineIncome() {
                return onlineIncome;
            }

            public void setOnlineIncome(double onlineIncome) {
                this.onlineIncome = onlineIncome;
            }

            public double getRefundPrice() {
                return refundPrice;
            }

            public void setRefundPrice(double refundPrice) {
                this.refundPrice = refundPrice;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
