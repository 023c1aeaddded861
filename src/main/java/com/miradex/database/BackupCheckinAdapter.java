package com.miradex.database;

import android.content.ContentValues;
import android.database.Cursor;

public final class BackupCheckinAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter {
  public BackupCheckinAdapter(com.raizlabs.android.dbflow.config.DatabaseHolder databaseHolder,
      com.raizlabs.android.dbflow.config.DatabaseDefinition config) {
    super(config);
  }

  /**
   * Matches a single row by id alone, the table's only primary key.
   */
  public final com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryKeyCondition(
      BackupCheckin model) {
    com.raizlabs.android.dbflow.sql.language.ConditionGroup clause = com.raizlabs.android.dbflow.sql.language.ConditionGroup.h();
    clause.b(BackupCheckinColumns.idProperty.a(model.id));
    return clause;
  }

  @Override
  public com.raizlabs.android.dbflow.sql.language.ConditionGroup a(
      com.raizlabs.android.dbflow.structure.e model) {
    // Casts without a check, so passing a model of another type throws ClassCastException.
    return getPrimaryKeyCondition((BackupCheckin) model);
  }

  @Override
  public final Class<BackupCheckin> a() {
    return BackupCheckin.class;
  }

  /**
   * Writes every column except id, so these values suit an update keyed on id. A null string field
   * is stored as an explicit NULL so an update clears the old value instead of leaving it.
   */
  public final void toContentValues(ContentValues values, BackupCheckin model) {
    values.put(BackupCheckinColumns.eventIdProperty.f(), model.eventId);
    values.put(BackupCheckinColumns.attendIdProperty.f(), model.attendId);
    if (model.barcodes != null) {
      values.put(BackupCheckinColumns.barcodesProperty.f(), model.barcodes);
    } else {
      values.putNull(BackupCheckinColumns.barcodesProperty.f());
    }
    values.put(BackupCheckinColumns.checkinsProperty.f(), model.checkins);
    if (model.checkinCodes != null) {
      values.put(BackupCheckinColumns.checkinCodesProperty.f(), model.checkinCodes);
    } else {
      values.putNull(BackupCheckinColumns.checkinCodesProperty.f());
    }
    if (model.checkinTimes != null) {
      values.put(BackupCheckinColumns.checkinTimesProperty.f(), model.checkinTimes);
    } else {
      values.putNull(BackupCheckinColumns.checkinTimesProperty.f());
    }
    if (model.names != null) {
      values.put(BackupCheckinColumns.namesProperty.f(), model.names);
    } else {
      values.putNull(BackupCheckinColumns.namesProperty.f());
    }
    if (model.notes != null) {
      values.put(BackupCheckinColumns.notesProperty.f(), model.notes);
    } else {
      values.putNull(BackupCheckinColumns.notesProperty.f());
    }
    if (model.gsonUser != null) {
      values.put(BackupCheckinColumns.gsonUserProperty.f(), model.gsonUser);
    } else {
      values.putNull(BackupCheckinColumns.gsonUserProperty.f());
    }
    values.put(BackupCheckinColumns.payStatussProperty.f(), model.payStatuss);
    if (model.refCodes != null) {
      values.put(BackupCheckinColumns.refCodesProperty.f(), model.refCodes);
    } else {
      values.putNull(BackupCheckinColumns.refCodesProperty.f());
    }
    values.put(BackupCheckinColumns.ticketIdsProperty.f(), model.ticketIds);
  }

  // Binds all columns, the id included.
  @Override
  public void a(ContentValues values, com.raizlabs.android.dbflow.structure.e model) {
    toInsertValues(values, (BackupCheckin) model);
  }

  /**
   * Columns absent from the cursor (index -1) or holding NULL fall back to 0 for numeric fields
   * and null for strings, so a partial projection still yields a fully assigned model rather than
   * leftover values.
   */
  public final void loadFromCursor(Cursor cursor, BackupCheckin model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_eventId = cursor.getColumnIndex("eventId");
    if(index_eventId != -1 && !cursor.isNull(index_eventId)) {
      model.eventId = cursor.getInt(index_eventId);
    } else {
      model.eventId = 0;
    }
    int index_attendId = cursor.getColumnIndex("attendId");
    if(index_attendId != -1 && !cursor.isNull(index_attendId)) {
      model.attendId = cursor.getInt(index_attendId);
    } else {
      model.attendId = 0;
    }
    int index_barcodes = cursor.getColumnIndex("barcodes");
    if(index_barcodes != -1 && !cursor.isNull(index_barcodes)) {
      model.barcodes = cursor.getString(index_barcodes);
    } else {
      model.barcodes = null;
    }
    int index_checkins = cursor.getColumnIndex("checkins");
    if(index_checkins != -1 && !cursor.isNull(index_checkins)) {
      model.checkins = cursor.getInt(index_checkins);
    } else {
      model.checkins = 0;
    }
    int index_checkinCodes = cursor.getColumnIndex("checkinCodes");
    if(index_checkinCodes != -1 && !cursor.isNull(index_checkinCodes)) {
      model.checkinCodes = cursor.getString(index_checkinCodes);
    } else {
      model.checkinCodes = null;
    }
    int index_checkinTimes = cursor.getColumnIndex("checkinTimes");
    if(index_checkinTimes != -1 && !cursor.isNull(index_checkinTimes)) {
      model.checkinTimes = cursor.getString(index_checkinTimes);
    } else {
      model.checkinTimes = null;
    }
    int index_names = cursor.getColumnIndex("names");
    if(index_names != -1 && !cursor.isNull(index_names)) {
      model.names = cursor.getString(index_names);
    } else {
      model.names = null;
    }
    int index_notes = cursor.getColumnIndex("notes");
    if(index_notes != -1 && !cursor.isNull(index_notes)) {
      model.notes = cursor.getString(index_notes);
    } else {
      model.notes = null;
    }
    int index_gsonUser = cursor.getColumnIndex("gsonUser");
    if(index_gsonUser != -1 && !cursor.isNull(index_gsonUser)) {
      model.gsonUser = cursor.getString(index_gsonUser);
    } else {
      model.gsonUser = null;
    }
    int index_payStatuss = cursor.getColumnIndex("payStatuss");
    if(index_payStatuss != -1 && !cursor.isNull(index_payStatuss)) {
      model.payStatuss = cursor.getInt(index_payStatuss);
    } else {
      model.payStatuss = 0;
    }
    int index_refCodes = cursor.getColumnIndex("refCodes");
    if(index_refCodes != -1 && !cursor.isNull(index_refCodes)) {
      model.refCodes = cursor.getString(index_refCodes);
    } else {
      model.refCodes = null;
    }
    int index_ticketIds = cursor.getColumnIndex("ticketIds");
    if(index_ticketIds != -1 && !cursor.isNull(index_ticketIds)) {
      model.ticketIds = cursor.getInt(index_ticketIds);
    } else {
      model.ticketIds = 0;
    }
  }

  @Override
  public void a(Cursor cursor, com.raizlabs.android.dbflow.structure.e model) {
    loadFromCursor(cursor, (BackupCheckin) model);
  }

  /**
   * Takes the generated key as any Number and narrows it with longValue, matching the long id
   * column.
   */
  public final void setId(BackupCheckin model, Number id) {
    model.id = id.longValue();
  }

  /**
   * Binds the twelve non-id columns at start+1..start+12, so a caller passing start 0 fills the
   * insert statement's placeholders 1..12. Null strings are bound as SQL NULL rather than skipped,
   * keeping every later index aligned.
   */
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      BackupCheckin model, int start) {
    statement.a(start + 1, model.eventId);
    statement.a(start + 2, model.attendId);
    if (model.barcodes != null) {
      statement.a(start + 3, model.barcodes);
    } else {
      statement.a(start + 3);
    }
    statement.a(start + 4, model.checkins);
    if (model.checkinCodes != null) {
      statement.a(start + 5, model.checkinCodes);
    } else {
      statement.a(start + 5);
    }
    if (model.checkinTimes != null) {
      statement.a(start + 6, model.checkinTimes);
    } else {
      statement.a(start + 6);
    }
    if (model.names != null) {
      statement.a(start + 7, model.names);
    } else {
      statement.a(start + 7);
    }
    if (model.notes != null) {
      statement.a(start + 8, model.notes);
    } else {
      statement.a(start + 8);
    }
    if (model.gsonUser != null) {
      statement.a(start + 9, model.gsonUser);
    } else {
      statement.a(start + 9);
    }
    statement.a(start + 10, model.payStatuss);
    if (model.refCodes != null) {
      statement.a(start + 11, model.refCodes);
    } else {
      statement.a(start + 11);
    }
    statement.a(start + 12, model.ticketIds);
  }

  @Override
  public void a(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      com.raizlabs.android.dbflow.structure.e model, int start) {
    bindToStatement(statement, (BackupCheckin) model, start);
  }

  @Override
  public void a(com.raizlabs.android.dbflow.structure.e model, Number id) {
    setId((BackupCheckin) model, id);
  }

  public final boolean existsInDb(BackupCheckin model,
      com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    // An id of 0 or less is taken to mean the row was never inserted, so no query runs; otherwise
    // it counts rows matching the id and reports true when at least one exists.
    return model.id > 0 && new com.raizlabs.android.dbflow.sql.language.Select(
        com.raizlabs.android.dbflow.sql.language.Method.a()).a(BackupCheckin.class)
        .a(getPrimaryKeyCondition(model)).a(wrapper) > 0;
  }

  @Override
  public boolean a(com.raizlabs.android.dbflow.structure.e model,
      com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    return existsInDb((BackupCheckin) model, wrapper);
  }

  @Override
  public final String b() {
    return "`BackupCheckin`";
  }

  /**
   * The id is put first and then the remaining columns, so the result holds all thirteen columns.
   */
  public final void toInsertValues(ContentValues values, BackupCheckin model) {
    values.put(BackupCheckinColumns.idProperty.f(), model.id);
    toContentValues(values, model);
  }

  @Override
  public final String c() {
    // The id column is left out so SQLite's AUTOINCREMENT assigns it; the twelve placeholders must
    // match bindToStatement's offsets start+1 through start+12 in this same column order.
    return "INSERT INTO `BackupCheckin`(`eventId`,`attendId`,`barcodes`,`checkins`,`checkinCodes`,`checkinTimes`,`names`,`notes`,`gsonUser`,`payStatuss`,`refCodes`,`ticketIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String d() {
    // Column order here mirrors the insert statement and the binding offsets; adding or reordering
    // a column means changing all three together, and IF NOT EXISTS leaves an existing table's
    // layout untouched.
    return "CREATE TABLE IF NOT EXISTS `BackupCheckin`(`id` INTEGER PRIMARY KEY AUTOINCREMENT" + ","
                + "`eventId` INTEGER" + ","
                + "`attendId` INTEGER" + ","
                + "`barcodes` TEXT" + ","
                + "`checkins` INTEGER" + ","
                + "`checkinCodes` TEXT" + ","
                + "`checkinTimes` TEXT" + ","
                + "`names` TEXT" + ","
                + "`notes` TEXT" + ","
                + "`gsonUser` TEXT" + ","
                + "`payStatuss` INTEGER" + ","
                + "`refCodes` TEXT" + ","
                + "`ticketIds` INTEGER" + ");";
  }

  public final BackupCheckin createModel() {
    return new BackupCheckin();
  }

  @Override
  public com.raizlabs.android.dbflow.structure.e f() {
    return createModel();
  }
}
