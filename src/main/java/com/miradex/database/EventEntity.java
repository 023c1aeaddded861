package com.miradex.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One event or collection point of the logged-in organiser (mark tells which), stored in the
 * `EventEntity` table by EventEntityAdapter for the home lists.
 */
public class EventEntity extends BaseModel {
    public long id;
    public String mark;
    public int userId;
    public String address;
    public int attendeeCount;
    public int auditCount;
    public String brand;
    public int checkinCount;
    public int collectInvoice;
    public String endTime;
    public int eventId;
    public String eventName;
    public int eventType;
    public double income;
    public String logo;
    public int nameType;
    public String officialWebsite;
    public int participantsCount;
    public String startTime;
    public int status;
    public int ticketCount;
    public int stType;
    public String collectionName;
    public int collectionEventType;
    public int collectPointId;
    public int export;
    public int isRepeat;
    public String ticketIds;
}
