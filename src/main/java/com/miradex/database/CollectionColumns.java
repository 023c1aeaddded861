/*
 * Holds the DBFlow property objects that name each CollectList column for CollectionRecord.
 * CollectListAdapter reads getCursorKey() from them to key its ContentValues and builds the
 * primary-key condition from idColumn. Each property pairs CollectionRecord.class with a column
 * name, and these names must equal the literals in the adapter's CREATE and INSERT strings and its
 * cursor lookups. The property class follows the column type: LongProperty for id, IntProperty for
 * INTEGER columns and Property for TEXT columns.
 */
package com.miradex.database;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;

/**
 * Every field is public static final and is built once, at class initialization. The fields from
 * idColumn to showNumColumn follow the table's column order.
 */
public final class CollectionColumns {

    public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {};
    /**
     * idColumn is a LongProperty, matching collectId being read with getLong and compared through
     * eq in the adapter's getPrimaryConditionClause.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.LongProperty idColumn = new com.raizlabs.android.dbflow.sql.language.property.LongProperty(CollectionRecord.class, "id");
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty eventIdColumn = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(CollectionRecord.class, "eventId");
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty collectPointIdColumn = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(CollectionRecord.class, "collectPointId");
    public static final com.raizlabs.android.dbflow.sql.language.property.Property collectionNameColumn = new com.raizlabs.android.dbflow.sql.language.property.Property(CollectionRecord.class, "collectionName");
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> userEmailColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(CollectionRecord.class, "userEmail");
    /**
     * This and the other int-valued columns use IntProperty, so conditions built on them compare
     * against int values.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty collectionTypeColumn = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(CollectionRecord.class, "collectionType");
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty isAllTicketColumn = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(CollectionRecord.class, "isAllTicket");
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty availableDateTypeColumn = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(CollectionRecord.class, "availableDateType");
    /**
     * startTime and endTime are plain String properties, so conditions on them compare text, not
     * dates or times.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> startTimeColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(CollectionRecord.class, "startTime");
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> endTimeColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(CollectionRecord.class, "endTime");
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty isBeginColumn = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(CollectionRecord.class, "isBegin");
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty isRepeatColumn = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(CollectionRecord.class, "isRepeat");
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty exportColumn = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(CollectionRecord.class, "export");
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty checkinCountColumn = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(CollectionRecord.class, "checkinCount");
    /**
     * The name is ticketStr, the key under which the adapter stores and reads the record's
     * ticketNames field.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> ticketStrColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(CollectionRecord.class, "ticketStr");
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> ticketIdStrColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(CollectionRecord.class, "ticketIdStr");
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty showNumColumn = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(CollectionRecord.class, "showNum");
    /**
     * Added by ContactConverter; CollectionRecord has no fields for them.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty statusColumn = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(CollectionRecord.class, "status");
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> remarkColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(CollectionRecord.class, "remark");

}
