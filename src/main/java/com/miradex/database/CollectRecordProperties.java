package com.miradex.database;

import com.raizlabs.android.dbflow.c.a;

/**
 * Column handles for CollectRecord queries; the name strings must equal the field and column
 * names.
 */
public final class CollectRecordProperties {
    public static final a.a_2 provider = new a.a_2() {
    };
    /**
     * id uses a separate property type from the int columns such as isLegal and collectIsSync.
     */
    public static final com.raizlabs.android.dbflow.sql.language.a.f id = new com.raizlabs.android.dbflow.sql.language.a.f(CollectRecord.class, "id");
    public static final com.raizlabs.android.dbflow.sql.language.a.e collectIsSync = new com.raizlabs.android.dbflow.sql.language.a.e(CollectRecord.class, "collectIsSync");
    public static final com.raizlabs.android.dbflow.sql.language.a.e eventId = new com.raizlabs.android.dbflow.sql.language.a.e(CollectRecord.class, "eventId");
    public static final com.raizlabs.android.dbflow.sql.language.a.e collectionId = new com.raizlabs.android.dbflow.sql.language.a.e(CollectRecord.class, "collectionId");
    public static final com.raizlabs.android.dbflow.sql.language.a.g<String> attendeeCheckInTime = new com.raizlabs.android.dbflow.sql.language.a.g<>(CollectRecord.class, "attendeeCheckInTime");
    public static final com.raizlabs.android.dbflow.sql.language.a.g<String> attendeeBarcode = new com.raizlabs.android.dbflow.sql.language.a.g<>(CollectRecord.class, "attendeeBarcode");
    public static final com.raizlabs.android.dbflow.sql.language.a.e isLegal = new com.raizlabs.android.dbflow.sql.language.a.e(CollectRecord.class, "isLegal");
}
