/*
 * Record of one order's buyer details, payment state, prices and timestamps, held in public fields
 * that callers read and assign directly. It extends BaseModel from the DBFlow library, so an
 * instance can be saved and loaded through that library. The class itself has no logic or checks,
 * so a field never assigned stays at 0, false or null.
 */
package com.miradex.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One order of one event, stored in the `Order` table by OrderAdapter.
 */
public class Order extends BaseModel {
    public long id;
    /**
     * eventId is a String here, while Ticket and EventEntity keep it as an int, so matching an
     * order to them needs a conversion.
     */
    public String eventId;
    public String accountType;
    public String apiUserName;
    public int audit;
    public boolean auditOrder;
    public String bankCode;
    public int buySource;
    public int buyWay;
    public String buyerCellphone;
    public String buyerEmail;
    public String buyerFirstName;
    public String buyerIp;
    public String buyerLastName;
    public String buyerName;
    public String currencySign;
    public String deviceName;
    public String discountCode;
    public float discountPrice;
    public int discountType;
    public String expireTime;
    public int hasGroup;
    public int invoiceTaxPrice;
    public int needInvoice;
    public String notes;
    public int orderId;
    public String orderNumber;
    public int orderStatus;
    public String orderTime;
    public int payOrderId;
    public int payStatus;
    public int payWay;
    public int quantity;
    public float rawTotalPrice;
    public String sessionId;
    public String status;
    public int totalFee;
    public float totalPrice;
    public String updateTime;
}
