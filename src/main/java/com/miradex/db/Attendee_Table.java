package com.miradex.db;

import com.miradex.database.Attendee;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column handles for the `Attends` table used by the single-select check-in screen, named as in
 * AttendeeColumns.
 */
public final class Attendee_Table {
    public static final IntProperty eventId = new IntProperty(Attendee.class, "eventId");
    public static final Property<String> checkinCode = new Property<String>(Attendee.class, "checkinCodes");
    public static final IntProperty auditStatus = new IntProperty(Attendee.class, "audits");
    public static final IntProperty payStatus = new IntProperty(Attendee.class, "payStatuss");
    public static final IntProperty attendeeId = new IntProperty(Attendee.class, "attendId");
    public static final Property<String> barcode = new Property<String>(Attendee.class, "barcodes");
}
