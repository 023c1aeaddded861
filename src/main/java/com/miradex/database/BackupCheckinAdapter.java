/*
 * Maps BackupCheckin objects to and from rows of the BackupCheckin SQLite table through DBFlow's
 * ModelAdapter contract. Each typed method works on a BackupCheckin, and each override taking a
 * plain Model casts to BackupCheckin and delegates, so passing another model class throws
 * ClassCastException. Column keys come from the static properties in BackupCheckinColumns. The
 * creation query, the insert query and bindToInsertStatement list the same twelve non-id columns
 * in one fixed order, and all three must keep that order. The id is never written on insert: the
 * database assigns it, updateAutoIncrement copies it into the model, and exists and
 * getPrimaryConditionClause then key on it.
 */
package com.miradex.database;

import android.content.ContentValues;
import android.database.Cursor;

public final class BackupCheckinAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter {
  public BackupCheckinAdapter(com.raizlabs.android.dbflow.config.DatabaseHolder databaseHolder,
      com.raizlabs.android.dbflow.config.DatabaseDefinition config) {
    super(config);
  }

  /**
   * Builds the single condition id = model.id that picks out one row; exists passes it to a COUNT
   * query. An unsaved model has id 0, and SQLite's AUTOINCREMENT ids start at 1, so that condition
   * would match nothing.
   */
  public final com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(
      BackupCheckin model) {
    com.raizlabs.android.dbflow.sql.language.ConditionGroup clause = com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause();
    clause.and(BackupCheckinColumns.idProperty.eq(model.id));
    return clause;
  }

  @Override
  public com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(
      com.raizlabs.android.dbflow.structure.Model model) {
    return getPrimaryConditionClause((BackupCheckin) model);
  }

  @Override
  public final Class<BackupCheckin> getModelClass() {
    return BackupCheckin.class;
  }

  /**
   * Writes every column except id; bindToContentValues adds id for an update. A null string field
   * is stored as an explicit NULL so an update clears the old value instead of leaving it.
   */
  public final void bindToInsertValues(ContentValues values, BackupCheckin model) {
    // The int columns are written directly because a primitive cannot be null; a field never set
    // is stored as 0.
    values.put(BackupCheckinColumns.eventIdProperty.getCursorKey(), model.eventId);
    values.put(BackupCheckinColumns.attendIdProperty.getCursorKey(), model.attendId);
    if (model.barcodes != null) {
      values.put(BackupCheckinColumns.barcodesProperty.getCursorKey(), model.barcodes);
    } else {
      values.putNull(BackupCheckinColumns.barcodesProperty.getCursorKey());
    }
    values.put(BackupCheckinColumns.checkinsProperty.getCursorKey(), model.checkins);
    if (model.checkinCodes != null) {
      values.put(BackupCheckinColumns.checkinCodesProperty.getCursorKey(), model.checkinCodes);
    } else {
      values.putNull(BackupCheckinColumns.checkinCodesProperty.getCursorKey());
    }
    if (model.checkinTimes != null) {
      values.put(BackupCheckinColumns.checkinTimesProperty.getCursorKey(), model.checkinTimes);
    } else {
      values.putNull(BackupCheckinColumns.checkinTimesProperty.getCursorKey());
    }
    if (model.names != null) {
      values.put(BackupCheckinColumns.namesProperty.getCursorKey(), model.names);
    } else {
      values.putNull(BackupCheckinColumns.namesProperty.getCursorKey());
    }
    if (model.notes != null) {
      values.put(BackupCheckinColumns.notesProperty.getCursorKey(), model.notes);
    } else {
      values.putNull(BackupCheckinColumns.notesProperty.getCursorKey());
    }
    if (model.gsonUser != null) {
      values.put(BackupCheckinColumns.gsonUserProperty.getCursorKey(), model.gsonUser);
    } else {
      values.putNull(BackupCheckinColumns.gsonUserProperty.getCursorKey());
    }
    values.put(BackupCheckinColumns.payStatussProperty.getCursorKey(), model.payStatuss);
    if (model.refCodes != null) {
      values.put(BackupCheckinColumns.refCodesProperty.getCursorKey(), model.refCodes);
    } else {
      values.putNull(BackupCheckinColumns.refCodesProperty.getCursorKey());
    }
    values.put(BackupCheckinColumns.ticketIdsProperty.getCursorKey(), model.ticketIds);
  }

  // Binds all columns, the id included.
  @Override
  public void bindToContentValues(ContentValues values, com.raizlabs.android.dbflow.structure.Model model) {
    bindToContentValues(values, (BackupCheckin) model);
  }

  /**
   * Looks up each column by name rather than by position, so the cursor may hold the columns in
   * any order or only some of them. A missing column (index -1) or an SQL NULL leaves a number
   * field at 0 and a string field at null, so a stored 0 and a NULL read back the same.
   */
  public final void loadFromCursor(Cursor cursor, BackupCheckin model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      // 0 also means "not saved" to exists, so a row read through a cursor without an id column
      // looks unsaved afterwards.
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
  public void loadFromCursor(Cursor cursor, com.raizlabs.android.dbflow.structure.Model model) {
    loadFromCursor(cursor, (BackupCheckin) model);
  }

  /**
   * Receives the row id produced by the insert; with id 42 the model's id becomes 42, which exists
   * and getPrimaryConditionClause then use.
   */
  public final void updateAutoIncrement(BackupCheckin model, Number id) {
    model.id = id.longValue();
  }

  /**
   * start is the offset before the first placeholder, so with start 0 eventId goes to placeholder
   * 1 and ticketIds to placeholder 12. bindLong widens each int, and a null string is bound as an
   * explicit NULL. Reordering these binds without reordering getInsertStatementQuery would put
   * values into the wrong columns.
   */
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      BackupCheckin model, int start) {
    statement.bindLong(start + 1, model.eventId);
    statement.bindLong(start + 2, model.attendId);
    if (model.barcodes != null) {
      statement.bindString(start + 3, model.barcodes);
    } else {
      statement.bindNull(start + 3);
    }
    statement.bindLong(start + 4, model.checkins);
    if (model.checkinCodes != null) {
      statement.bindString(start + 5, model.checkinCodes);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.checkinTimes != null) {
      statement.bindString(start + 6, model.checkinTimes);
    } else {
      statement.bindNull(start + 6);
    }
    if (model.names != null) {
      statement.bindString(start + 7, model.names);
    } else {
      statement.bindNull(start + 7);
    }
    if (model.notes != null) {
      statement.bindString(start + 8, model.notes);
    } else {
      statement.bindNull(start + 8);
    }
    if (model.gsonUser != null) {
      statement.bindString(start + 9, model.gsonUser);
    } else {
      statement.bindNull(start + 9);
    }
    statement.bindLong(start + 10, model.payStatuss);
    if (model.refCodes != null) {
      statement.bindString(start + 11, model.refCodes);
    } else {
      statement.bindNull(start + 11);
    }
    statement.bindLong(start + 12, model.ticketIds);
  }

  @Override
  public void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement,
      com.raizlabs.android.dbflow.structure.Model model, int start) {
    bindToInsertStatement(statement, (BackupCheckin) model, start);
  }

  @Override
  public void updateAutoIncrement(com.raizlabs.android.dbflow.structure.Model model, Number id) {
    updateAutoIncrement((BackupCheckin) model, id);
  }

  public final boolean exists(BackupCheckin model,
      com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    // The id > 0 test short-circuits, so a model with id 0 is reported absent without running any
    // query. Otherwise the method counts the rows matching the primary clause, which gives 0 or 1
    // because id is the primary key.
    return model.id > 0 && new com.raizlabs.android.dbflow.sql.language.Select(
        com.raizlabs.android.dbflow.sql.language.Method.count()).from(BackupCheckin.class)
        .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public boolean exists(com.raizlabs.android.dbflow.structure.Model model,
      com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    return exists((BackupCheckin) model, wrapper);
  }

  @Override
  public final String getTableName() {
    // The name is backquoted so it can be placed straight into SQL text.
    return "`BackupCheckin`";
  }

  public final void bindToContentValues(ContentValues values, BackupCheckin model) {
    // The id comes first, then bindToInsertValues adds the other twelve columns, for all thirteen
    // in total.
    values.put(BackupCheckinColumns.idProperty.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final String getInsertStatementQuery() {
    // The id column is left out so SQLite's AUTOINCREMENT assigns it; the twelve placeholders must
    // match bindToInsertStatement's offsets start+1 through start+12 in this same column order.
    return "INSERT INTO `BackupCheckin`(`eventId`,`attendId`,`barcodes`,`checkins`,`checkinCodes`,`checkinTimes`,`names`,`notes`,`gsonUser`,`payStatuss`,`refCodes`,`ticketIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op against a table that already exists, so changing the
    // columns here does not alter a table already on disk. AUTOINCREMENT stops SQLite from reusing
    // the ids of deleted rows.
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

  /**
   * Returns an empty model for loadFromCursor to fill; newInstance exposes the same model through
   * the untyped contract.
   */
  public final BackupCheckin createModel() {
    return new BackupCheckin();
  }

  @Override
  public com.raizlabs.android.dbflow.structure.Model newInstance() {
    return createModel();
  }
}
