/*
 * Mutable row value that the home lists fill one field at a time through setters and read back
 * through getters. There is no validation, so each field holds whatever was last set, or 0 or null
 * when never set. Most fields mirror EventEntity columns of the same name. The three statistics
 * objects are stored and returned as the same references, so a caller that changes one after
 * setting it changes the row too.
 */
package com.miradex.home.data;

import com.miradex.new_home.data.IncomeData;
import com.miradex.new_home.data.NewAttendeeData;
import com.miradex.new_home.data.SaleMoneyData;

/**
 * One row of the home lists: an event (mark "event") or a collection point (mark "collect"), with
 * the EventEntity values it is shown from. The overview's header row carries the statistics
 * instead (income, daily sales, daily sign-ups).
 */
public class EventAndCollectData {
    private String mark;
    private int eventId;
    private String eventName;
    private String startTime;
    private String endTime;
    private String logo;
    /**
     * A double, like EventEntity.income, so values move between the two without conversion.
     */
    private double income;
    private int attendeeCount;
    private int checkinCount;
    private int auditCount;
    private int ticketCount;
    /**
     * Held as sType, with accessors getsType and setsType, while EventEntity names the same kind
     * of value stType.
     */
    private int sType;
    private String collectionName;
    private int eventTypes;
    private int status;
    private int collectPointId;
    private int export;
    private int isRepeat;
    /**
     * Kept as the single string stored in EventEntity's TEXT column; it is not split into ids
     * here.
     */
    private String ticketIds;
    /**
     * These three are null on any row whose setters were never called.
     */
    private IncomeData incomeDatas;
    private SaleMoneyData saleMoney;
    private NewAttendeeData newAttendeeDatas;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Returned as stored, with no rounding or formatting.
     */
    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public int getAttendeeCount() {
        return attendeeCount;
    }

    public void setAttendeeCount(int attendeeCount) {
        this.attendeeCount = attendeeCount;
    }

    public int getCheckinCount() {
        return checkinCount;
    }

    public void setCheckinCount(int checkinCount) {
        this.checkinCount = checkinCount;
    }

    public int getAuditCount() {
        return auditCount;
    }

    public void setAuditCount(int auditCount) {
        this.auditCount = auditCount;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    /**
     * The lowercase s follows the field name sType, so the accessors are getsType and setsType.
     */
    public int getsType() {
        return sType;
    }

    public void setsType(int sType) {
        this.sType = sType;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public void setEventTypes(int eventTypes) {
        this.eventTypes = eventTypes;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCollectPointId() {
        return collectPointId;
    }

    public void setCollectPointId(int collectPointId) {
        this.collectPointId = collectPointId;
    }

    public int getExport() {
        return export;
    }

    public void setExport(int export) {
        this.export = export;
    }

    public void setIsRepeat(int isRepeat) {
        this.isRepeat = isRepeat;
    }

    public void setTicketIds(String ticketIds) {
        this.ticketIds = ticketIds;
    }

    /**
     * Returns the same reference that setIncomeDatas stored, or null if it was never set.
     */
    public IncomeData getIncomeDatas() {
        return incomeDatas;
    }

    public void setIncomeDatas(IncomeData incomeDatas) {
        this.incomeDatas = incomeDatas;
    }

    public SaleMoneyData getSaleMoney() {
        return saleMoney;
    }

    public void setSaleMoney(SaleMoneyData saleMoney) {
        this.saleMoney = saleMoney;
    }

    public NewAttendeeData getNewAttendeeDatas() {
        return newAttendeeDatas;
    }

    /**
     * Stores the reference as passed; null is accepted and clears the value.
     */
    public void setNewAttendeeDatas(NewAttendeeData newAttendeeDatas) {
        this.newAttendeeDatas = newAttendeeDatas;
    }
}
