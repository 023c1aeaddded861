package com.miradex.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A copy of an attendee kept when it is checked in, stored in the `BackupCheckin` table by
 * BackupCheckinAdapter.
 */
public class BackupCheckin extends BaseModel {
    public long id;
    public int eventId;
    public int attendId;
    public String barcodes;
    public int checkins;
    public String checkinCodes;
    public String checkinTimes;
    public String names;
    public String notes;
    public String gsonUser;
    public int payStatuss;
    public String refCodes;
    public int ticketIds;
}
