/*
 * Holds one page of order records read from a server reply, with the page's order rows and its
 * paging cursor nested under respObject. OrderRepository passes the whole object on only when
 * retStatus is 200, so callers read getRespObject().getObjects() for the rows and
 * getRespObject().getPagination() for the cursor. Every member here is a getter; nothing sets,
 * checks or defaults any value.
 */
package com.miradex.activity_manager.manager_fragment.data;

import java.util.List;

/**
 * One page of an event's orders: {"retStatus", "respObject": {"objects": [order, ...],
 * "pagination": {currentTime, pageCount, pageNumber}}}.
 */
public class OrderInfo {

    /**
     * OrderRepository sends the object to onOrder only when this is 200; any other code goes
     * through ErrorMessages to onError instead.
     */
    private int retStatus;
    /**
     * Read by callers only after the 200 check in OrderRepository has passed.
     */
    private RespObjectBean respObject;

    public int getRetStatus() {
        return retStatus;
    }

    public RespObjectBean getRespObject() {
        return respObject;
    }

    public static class RespObjectBean {
        /**
         * No initializer is given, so a caller should check for null before iterating the rows.
         */
        private List<ObjectsBean> objects;
        /**
         * The cursor for fetching the next page of the same event and status.
         */
        private PaginationBean pagination;

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public PaginationBean getPagination() {
            return pagination;
        }

        /**
         * One order row. Amounts are mixed: discountPrice, rawTotalPrice and totalPrice are float
         * while invoiceTaxPrice and totalFee are int. A float keeps only about seven significant
         * digits, so totals added across many rows can drift and should be rounded when shown.
         */
        public static class ObjectsBean {
            private String accountType;
            private String apiUserName;
            private int audit;
            private boolean auditOrder;
            private String bankCode;
            private String buyerCellphone;
            private String buyerEmail;
            private String buyerFirstName;
            private String buyerIp;
            private String buyerLastName;
            private String buyerName;
            private int buySource;
            private int buyWay;
            private String currencySign;
            private String deviceName;
            private String discountCode;
            private float discountPrice;
            private int discountType;
            /**
             * expireTime, orderTime and updateTime arrive as text and are not parsed here; only
             * pagination.currentTime is numeric.
             */
            private String expireTime;
            private int hasGroup;
            private int invoiceTaxPrice;
            private int needInvoice;
            private String notes;
            /**
             * Two separate identifiers: the numeric orderId and the text orderNumber. Nothing here
             * ties one to the other.
             */
            private int orderId;
            private String orderNumber;
            /**
             * An int here, while loadOrders sends its orderStatus filter as a String, so code that
             * compares the two must convert one side.
             */
            private int orderStatus;
            private String orderTime;
            private int payOrderId;
            private int payStatus;
            private int payWay;
            private int quantity;
            private float rawTotalPrice;
            private String sessionId;
            /**
             * Text status kept beside the numeric orderStatus and payStatus; this class does not
             * relate them.
             */
            private String status;
            private int totalFee;
            private float totalPrice;
            private String updateTime;

            public String getAccountType() {
                return accountType;
            }

            public String getApiUserName() {
                return apiUserName;
            }

            public int getAudit() {
                return audit;
            }

            public boolean isAuditOrder() {
                return auditOrder;
            }

            public String getBankCode() {
                return bankCode;
            }

            public String getBuyerCellphone() {
                return buyerCellphone;
            }

            public String getBuyerEmail() {
                return buyerEmail;
            }

            public String getBuyerFirstName() {
                return buyerFirstName;
            }

            public String getBuyerIp() {
                return buyerIp;
            }

            public String getBuyerLastName() {
                return buyerLastName;
            }

            public String getBuyerName() {
                return buyerName;
            }

            public int getBuySource() {
                return buySource;
            }

            public int getBuyWay() {
                return buyWay;
            }

            public String getCurrencySign() {
                return currencySign;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public String getDiscountCode() {
                return discountCode;
            }

            public float getDiscountPrice() {
                return discountPrice;
            }

            public int getDiscountType() {
                return discountType;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public int getHasGroup() {
                return hasGroup;
            }

            public int getInvoiceTaxPrice() {
                return invoiceTaxPrice;
            }

            public int getNeedInvoice() {
                return needInvoice;
            }

            public String getNotes() {
                return notes;
            }

            public int getOrderId() {
                return orderId;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public int getPayOrderId() {
                return payOrderId;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public int getPayWay() {
                return payWay;
            }

            public int getQuantity() {
                return quantity;
            }

            public float getRawTotalPrice() {
                return rawTotalPrice;
            }

            public String getSessionId() {
                return sessionId;
            }

            public String getStatus() {
                return status;
            }

            public int getTotalFee() {
                return totalFee;
            }

            public float getTotalPrice() {
                return totalPrice;
            }

            public String getUpdateTime() {
                return updateTime;
            }
        }

        /**
         * pageCount and pageNumber are only read. The next-page request in OrderRepository uses
         * currentTime, not pageNumber.
         */
        public static class PaginationBean {
            /**
             * A long, like the currentTime parameter of OrderRepository.loadOrders, so the value
             * can be passed straight back without narrowing.
             */
            private long currentTime;
            private int pageCount;
            private int pageNumber;

            public long getCurrentTime() {
                return currentTime;
            }

            public int getPageCount() {
                return pageCount;
            }

            public int getPageNumber() {
                return pageNumber;
            }
        }
    }
}
