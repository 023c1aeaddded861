/*
 * Holds the parsed reply for today's figures, which EventPandectFragment.showIncome stores on its
 * statistics row.
 */
package com.miradex.new_home.data;

/**
 * Today's figures over the organiser's events: {"retStatus", "respObject":{"newAttendees",
 * "rmbIncome", "dollarIncome"}}.
 */
public class IncomeData {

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
         * The attendee figure is an int count, while each of the two incomes is a double kept per
         * currency.
         */
        private int newAttendees;
        private double rmbIncome;
        private double dollarIncome;

        public int getNewAttendees() {
            return newAttendees;
        }

        public double getRmbIncome() {
            return rmbIncome;
        }

        public double getDollarIncome() {
            return dollarIncome;
        }
    }
}
