package com.miradex.database;

import com.raizlabs.android.dbflow.c.a;

/**
 * Column handles for the BackupCheckin table, one per field, each named exactly as the column in
 * the create statement so the adapter's ContentValues keys line up with the schema.
 */
public final class BackupCheckinColumns {
  public static final a.a_2 defaultProvider = new a.a_2() {
  };

  /**
   * id is declared with its own handle type, apart from the other integer columns, matching its
   * long value and primary key role.
   */
  public static final com.raizlabs.android.dbflow.sql.language.a.f idProperty = new com.raizlabs.android.dbflow.sql.language.a.f(BackupCheckin.class, "id");

  public static final com.raizlabs.android.dbflow.sql.language.a.e eventIdProperty = new com.raizlabs.android.dbflow.sql.language.a.e(BackupCheckin.class, "eventId");

  public static final com.raizlabs.android.dbflow.sql.language.a.e attendIdProperty = new com.raizlabs.android.dbflow.sql.language.a.e(BackupCheckin.class, "attendId");

  /**
   * The text columns use the String-typed handle, while integer columns such as eventId and
   * checkins use the plain numeric one.
   */
  public static final com.raizlabs.android.dbflow.sql.language.a.g<String> barcodesProperty = new com.raizlabs.android.dbflow.sql.language.a.g<String>(BackupCheckin.class, "barcodes");

  public static final com.raizlabs.android.dbflow.sql.language.a.e checkinsProperty = new com.raizlabs.android.dbflow.sql.language.a.e(BackupCheckin.class, "checkins");

  public static final com.raizlabs.android.dbflow.sql.language.a.g<String> checkinCodesProperty = new com.raizlabs.android.dbflow.sql.language.a.g<String>(BackupCheckin.class, "checkinCodes");

  public static final com.raizlabs.android.dbflow.sql.language.a.g<String> checkinTimesProperty = new com.raizlabs.android.dbflow.sql.language.a.g<String>(BackupCheckin.class, "checkinTimes");

  public static final com.raizlabs.android.dbflow.sql.language.a.g<String> namesProperty = new com.raizlabs.android.dbflow.sql.language.a.g<String>(BackupCheckin.class, "names");

  public static final com.raizlabs.android.dbflow.sql.language.a.g<String> notesProperty = new com.raizlabs.android.dbflow.sql.language.a.g<String>(BackupCheckin.class, "notes");

  public static final com.raizlabs.android.dbflow.sql.language.a.g<String> gsonUserProperty = new com.raizlabs.android.dbflow.sql.language.a.g<String>(BackupCheckin.class, "gsonUser");

  public static final com.raizlabs.android.dbflow.sql.language.a.e payStatussProperty = new com.raizlabs.android.dbflow.sql.language.a.e(BackupCheckin.class, "payStatuss");

  public static final com.raizlabs.android.dbflow.sql.language.a.g<String> refCodesProperty = new com.raizlabs.android.dbflow.sql.language.a.g<String>(BackupCheckin.class, "refCodes");

  public static final com.raizlabs.android.dbflow.sql.language.a.e ticketIdsProperty = new com.raizlabs.android.dbflow.sql.language.a.e(BackupCheckin.class, "ticketIds");
}
