package com.miradex.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * An attendee seen at a collection point, stored in the `BackupCollection` table by
 * BackupCollectionAdapter.
 */
public class BackupCollection extends BaseModel {
    public long id;
    public int eventId;
    public int collectionId;
    public String attendeeName;
    public String attendeePinyinName;
    public String attendeeImg;
    public String attendeeCheckInTime;
    public String attendeeBarcode;
}
