/*
 * Holds the parsed list behind the daily sales chart, which EventPandectFragment.showSaleMoney
 * stores on its statistics row.
 */
package com.miradex.new_home.data;

import java.util.List;

/**
 * Daily sales over the organiser's events, newest first: {"retStatus", "respObject":[{"orderTime",
 * "rmbSaleMoney"}]}.
 */
public class SaleMoneyData {

    private int retStatus;
    private List<RespObjectBean> respObject;

    public int getRetStatus() {
        return retStatus;
    }

    public List<RespObjectBean> getRespObject() {
        return respObject;
    }

    public static class RespObjectBean {
        /**
         * The day is kept as the string sent and is not parsed into a date here.
         */
        private String orderTime;
        /**
         * A single amount per day, held only in the currency its name carries.
         */
        private double rmbSaleMoney;

        public String getOrderTime() {
            return orderTime;
        }

        public double getRmbSaleMoney() {
            return rmbSaleMoney;
        }
    }
}
