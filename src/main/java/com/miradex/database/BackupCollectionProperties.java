package com.miradex.database;

import com.raizlabs.android.dbflow.c.a;

/**
 * Column handles for BackupCollection queries; each name string must equal the column name in the
 * table definition.
 */
public final class BackupCollectionProperties {
    public static final a.a_2 provider = new a.a_2() {
    };
    /**
     * id uses a different property type from the int columns, matching its long field.
     */
    public static final com.raizlabs.android.dbflow.sql.language.a.f id = new com.raizlabs.android.dbflow.sql.language.a.f(BackupCollection.class, "id");
    public static final com.raizlabs.android.dbflow.sql.language.a.e eventId = new com.raizlabs.android.dbflow.sql.language.a.e(BackupCollection.class, "eventId");
    public static final com.raizlabs.android.dbflow.sql.language.a.e collectionId = new com.raizlabs.android.dbflow.sql.language.a.e(BackupCollection.class, "collectionId");
    public static final com.raizlabs.android.dbflow.sql.language.a.g<String> attendeeName = new com.raizlabs.android.dbflow.sql.language.a.g<>(BackupCollection.class, "attendeeName");
    public static final com.raizlabs.android.dbflow.sql.language.a.g<String> attendeePinyinName = new com.raizlabs.android.dbflow.sql.language.a.g<>(BackupCollection.class, "attendeePinyinName");
    public static final com.raizlabs.android.dbflow.sql.language.a.g<String> attendeeImg = new com.raizlabs.android.dbflow.sql.language.a.g<>(BackupCollection.class, "attendeeImg");
    public static final com.raizlabs.android.dbflow.sql.language.a.g<String> attendeeCheckInTime = new com.raizlabs.android.dbflow.sql.language.a.g<>(BackupCollection.class, "attendeeCheckInTime");
    public static final com.raizlabs.android.dbflow.sql.language.a.g<String> attendeeBarcode = new com.raizlabs.android.dbflow.sql.language.a.g<>(BackupCollection.class, "attendeeBarcode");
}
