/*
 * A persisted row model for one collected barcode check-in, with event, collection, legality and
 * sync flag columns.
 */
package com.miradex.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class CollectRecord extends BaseModel {
    /**
     * Unlike the other fields, id is a long.
     */
    public long id;
    public int eventId;
    public int collectionId;
    public String attendeeCheckInTime;
    public String attendeeBarcode;
    public int isLegal;
    public int collectIsSync;
    public CollectRecord() {
        super();
    }
}
