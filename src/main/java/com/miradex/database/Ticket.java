/*
 * Record of one ticket type, with its sale window, counts, price and flag fields, held in public
 * fields. Through its BaseModel base it can be saved and loaded by DBFlow. Nothing here checks
 * values, so counts can disagree with one another and times stay as unparsed strings.
 */
package com.miradex.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One ticket type of one event, stored in the `EventTicket` table by EventTicketAdapter.
 */
public class Ticket extends BaseModel {
    public long id;
    public int eventId;
    public int audit;
    public boolean auditTicket;
    public String description;
    public String endSaleTime;
    public boolean freeTicket;
    public int hideStatus;
    public int selledTimeStatus;
    public String showDescription;
    public String showTicketName;
    public int limitCount;
    public int maxCount;
    public int salesTime;
    public int selledCount;
    public int checkinCount;
    public int sort;
    public String startSaleTime;
    public int status;
    public int ticketCount;
    public int ticketFee;
    public int ticketId;
    public String ticketName;
    public float ticketPrice;
    public boolean validTicket;
}
