package com.miradex.database;

import com.raizlabs.android.dbflow.c.a;

/**
 * Column descriptors for CollectList, each tied to CollectionRecord by a column name. These names
 * must match the literal names in the adapter's SQL and cursor lookups.
 */
public final class CollectionColumns {

    public static final a.a_2 typeConverter = new a.a_2() {};
    /**
     * id has its own descriptor type, separate from the int columns. It backs the primary-key
     * condition in the adapter.
     */
    public static final com.raizlabs.android.dbflow.sql.language.a.f idColumn = new com.raizlabs.android.dbflow.sql.language.a.f(CollectionRecord.class, "id");
    /**
     * The int-valued columns share this descriptor type and are stored as INTEGER in the schema.
     */
    public static final com.raizlabs.android.dbflow.sql.language.a.e eventIdColumn = new com.raizlabs.android.dbflow.sql.language.a.e(CollectionRecord.class, "eventId");
    public static final com.raizlabs.android.dbflow.sql.language.a.e collectPointIdColumn = new com.raizlabs.android.dbflow.sql.language.a.e(CollectionRecord.class, "collectPointId");
    /**
     * The string-valued columns use the String-typed descriptor and map to TEXT columns, which may
     * hold NULL.
     */
    public static final com.raizlabs.android.dbflow.sql.language.a.g<String> collectionNameColumn = new com.raizlabs.android.dbflow.sql.language.a.g<>(CollectionRecord.class, "collectionName");
    public static final com.raizlabs.android.dbflow.sql.language.a.g<String> userEmailColumn = new com.raizlabs.android.dbflow.sql.language.a.g<>(CollectionRecord.class, "userEmail");
    public static final com.raizlabs.android.dbflow.sql.language.a.e collectionTypeColumn = new com.raizlabs.android.dbflow.sql.language.a.e(CollectionRecord.class, "collectionType");
    public static final com.raizlabs.android.dbflow.sql.language.a.e isAllTicketColumn = new com.raizlabs.android.dbflow.sql.language.a.e(CollectionRecord.class, "isAllTicket");
    public static final com.raizlabs.android.dbflow.sql.language.a.e availableDateTypeColumn = new com.raizlabs.android.dbflow.sql.language.a.e(CollectionRecord.class, "availableDateType");
    public static final com.raizlabs.android.dbflow.sql.language.a.g<String> startTimeColumn = new com.raizlabs.android.dbflow.sql.language.a.g<>(CollectionRecord.class, "startTime");
    public static final com.raizlabs.android.dbflow.sql.language.a.g<String> endTimeColumn = new com.raizlabs.android.dbflow.sql.language.a.g<>(CollectionRecord.class, "endTime");
    public static final com.raizlabs.android.dbflow.sql.language.a.e isBeginColumn = new com.raizlabs.android.dbflow.sql.language.a.e(CollectionRecord.class, "isBegin");
    public static final com.raizlabs.android.dbflow.sql.language.a.e isRepeatColumn = new com.raizlabs.android.dbflow.sql.language.a.e(CollectionRecord.class, "isRepeat");
    public static final com.raizlabs.android.dbflow.sql.language.a.e exportColumn = new com.raizlabs.android.dbflow.sql.language.a.e(CollectionRecord.class, "export");
    public static final com.raizlabs.android.dbflow.sql.language.a.e checkinCountColumn = new com.raizlabs.android.dbflow.sql.language.a.e(CollectionRecord.class, "checkinCount");
    public static final com.raizlabs.android.dbflow.sql.language.a.g<String> ticketStrColumn = new com.raizlabs.android.dbflow.sql.language.a.g<>(CollectionRecord.class, "ticketStr");
    public static final com.raizlabs.android.dbflow.sql.language.a.g<String> ticketIdStrColumn = new com.raizlabs.android.dbflow.sql.language.a.g<>(CollectionRecord.class, "ticketIdStr");
    public static final com.raizlabs.android.dbflow.sql.language.a.e showNumColumn = new com.raizlabs.android.dbflow.sql.language.a.e(CollectionRecord.class, "showNum");

}
