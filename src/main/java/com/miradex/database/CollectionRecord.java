package com.miradex.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One collection point (entry control) of one event, stored in the `CollectList` table by
 * CollectListAdapter; collectId is the row id.
 */
public class CollectionRecord extends BaseModel {
    public long collectId;
    public int eventId;
    public int collectPointId;
    public String collectionName;
    public String userEmail;
    public int collectionType;
    public int isAllTicket;
    public int availableDateType;
    public String startTime;
    public String endTime;
    public int isBegin;
    public int isRepeat;
    public int export;
    public int checkinCount;
    public String ticketNames;
    public String ticketIdStr;
    public int showNum;
}
