/*
 * Static column descriptors for the BackupCollection table, shared by its adapter and by query
 * code. Each descriptor pairs the model class with a column name. The adapter uses them in two
 * ways: getCursorKey supplies ContentValues keys in its binding methods, and id.eq builds the
 * primary-key condition. Numeric columns use LongProperty or IntProperty, and the text columns use
 * Property<String>, so conditions built from them take values of the matching type.
 */
package com.miradex.database;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;

public final class BackupCollectionProperties {
    /**
     * An empty anonymous subclass of BaseContentProvider.PropertyConverter; it adds and overrides
     * no members.
     */
    public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
    };
    /**
     * LongProperty matches the long id field, so conditions such as id.eq(model.id) take a long
     * without boxing to another type.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.LongProperty id = new com.raizlabs.android.dbflow.sql.language.property.LongProperty(BackupCollection.class, "id");
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty eventId = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(BackupCollection.class, "eventId");
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty collectionId = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(BackupCollection.class, "collectionId");
    /**
     * The five text columns share this form. Their generic String type limits eq and similar calls
     * to String arguments.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> attendeeName = new com.raizlabs.android.dbflow.sql.language.property.Property<>(BackupCollection.class, "attendeeName");
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> attendeePinyinName = new com.raizlabs.android.dbflow.sql.language.property.Property<>(BackupCollection.class, "attendeePinyinName");
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> attendeeImg = new com.raizlabs.android.dbflow.sql.language.property.Property<>(BackupCollection.class, "attendeeImg");
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> attendeeCheckInTime = new com.raizlabs.android.dbflow.sql.language.property.Property<>(BackupCollection.class, "attendeeCheckInTime");
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> attendeeBarcode = new com.raizlabs.android.dbflow.sql.language.property.Property<>(BackupCollection.class, "attendeeBarcode");
}
