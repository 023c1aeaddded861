/*
 * Column descriptors for the CollectRecord table, used to build typed query conditions and
 * ContentValues keys by name. The first seven match fields declared on CollectRecord: id as a
 * long, the flags and ids as ints, and the barcode and check-in time as strings. The last four
 * name columns through the same model class. Every descriptor is a static final instance created
 * when the class loads, and the declaration order has no effect on any SQL built from them.
 */
package com.miradex.database;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;

public final class CollectRecordProperties {
    /**
     * An empty anonymous PropertyConverter subclass with no members of its own.
     */
    public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
    };
    /**
     * LongProperty fits the long id field on CollectRecord, while every other numeric column here
     * is an IntProperty.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.LongProperty id = new com.raizlabs.android.dbflow.sql.language.property.LongProperty(CollectRecord.class, "id");
    /**
     * Declared with IntProperty, so conditions on it take int values, in line with the int
     * collectIsSync field.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty collectIsSync = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(CollectRecord.class, "collectIsSync");
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty eventId = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(CollectRecord.class, "eventId");
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty collectionId = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(CollectRecord.class, "collectionId");
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> attendeeCheckInTime = new com.raizlabs.android.dbflow.sql.language.property.Property<>(CollectRecord.class, "attendeeCheckInTime");
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> attendeeBarcode = new com.raizlabs.android.dbflow.sql.language.property.Property<>(CollectRecord.class, "attendeeBarcode");
    /**
     * An int column, in line with the int isLegal field, so its conditions take int values.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty isLegal = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(CollectRecord.class, "isLegal");
    /**
     * Columns named by AttendeeSql.updateOrderField and EventConverter; CollectRecord has no fields
     * for them.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty fieldId = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(CollectRecord.class, "fieldId");
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty orderId = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(CollectRecord.class, "orderId");
    /**
     * Declared as a raw Property with no type argument, so conditions built on it accept any
     * object value without a compile-time type check, unlike the typed text columns above.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.Property fieldValue = new com.raizlabs.android.dbflow.sql.language.property.Property(CollectRecord.class, "fieldValue");
    /**
     * An IntProperty, so conditions on syncState take int values.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty syncState = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(CollectRecord.class, "syncState");
}
