/*
 * Holds one static DBFlow property object per column name of the BackupCheckin table. Each is
 * typed by the kind of value it holds: LongProperty for id, IntProperty for the integer columns
 * and Property for text. BackupCheckinAdapter keys its ContentValues with getCursorKey from these
 * and builds its primary-key condition from idProperty.eq. A name here must therefore match the
 * column name written in the adapter's SQL strings and cursor lookups. The properties are static
 * final, so they are created once when the class loads and are shared by every caller.
 */
package com.miradex.database;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;

public final class BackupCheckinColumns {
  /**
   * The anonymous subclass declares no members of its own.
   */
  public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
  };

  /**
   * This is the only LongProperty, which matches the 64-bit id field that
   * getPrimaryConditionClause compares against.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.LongProperty idProperty = new com.raizlabs.android.dbflow.sql.language.property.LongProperty(BackupCheckin.class, "id");

  public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty eventIdProperty = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(BackupCheckin.class, "eventId");

  public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty attendIdProperty = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(BackupCheckin.class, "attendId");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property barcodesProperty = new com.raizlabs.android.dbflow.sql.language.property.Property(BackupCheckin.class, "barcodes");

  public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty checkinsProperty = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(BackupCheckin.class, "checkins");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> checkinCodesProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(BackupCheckin.class, "checkinCodes");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> checkinTimesProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(BackupCheckin.class, "checkinTimes");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> namesProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(BackupCheckin.class, "names");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> notesProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(BackupCheckin.class, "notes");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> gsonUserProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(BackupCheckin.class, "gsonUser");

  public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty payStatussProperty = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(BackupCheckin.class, "payStatuss");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> refCodesProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(BackupCheckin.class, "refCodes");

  /**
   * This is the last column the adapter binds; it fills the twelfth insert placeholder.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty ticketIdsProperty = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(BackupCheckin.class, "ticketIds");

  /**
   * Added by BackupCheckinMigration for AttendeeSql.saveAttendee; BackupCheckin has no fields for
   * them.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> ticketNameProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(BackupCheckin.class, "ticketName");

  /**
   * Like ticketName, this property and the four after it are not among the thirteen columns that
   * getCreationQuery defines or that the adapter binds and reads. loadFromCursor never fills them,
   * and a condition built on one of them only runs against a table that already has that column.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> companyProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(BackupCheckin.class, "company");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> avatarProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(BackupCheckin.class, "avatar");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> phoneProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(BackupCheckin.class, "phone");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> titleProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(BackupCheckin.class, "title");

  /**
   * orderId is the only integer-typed property in this added set; the rest hold text.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty orderIdProperty = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(BackupCheckin.class, "orderId");
}
