/*
 * Maps BackupCollection objects to and from the `BackupCollection` SQLite table for DBFlow's
 * ModelAdapter. Writes take one of two paths. The insert path binds seven values by position into
 * the prepared statement from getInsertStatementQuery and leaves id for SQLite to assign;
 * updateAutoIncrement then stores the new key on the model. The update path fills ContentValues by
 * column name and includes id. Reads go through loadFromCursor. getPrimaryConditionClause supplies
 * the id match that exists uses, and so do the library's update and delete. Each generic override
 * only casts to BackupCollection and calls the typed method.
 */
package com.miradex.database;

import android.content.ContentValues;
import android.database.Cursor;

public final class BackupCollectionAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter {
    public BackupCollectionAdapter(com.raizlabs.android.dbflow.config.DatabaseHolder holder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {

        // Only databaseDefinition is passed up; holder is not used.
        super(databaseDefinition);
    }

    @Override
    public final Class<BackupCollection> getModelClass() {
        return BackupCollection.class;
    }

    /**
     * Builds the single condition id = model.id. With id 0 on an unsaved model it matches no row
     * that SQLite assigned.
     */
    public final com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(BackupCollection model) {
        com.raizlabs.android.dbflow.sql.language.ConditionGroup clause = com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause();
        clause.and(BackupCollectionProperties.id.eq(model.id));
        return clause;
    }

    @Override
    public com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(com.raizlabs.android.dbflow.structure.Model model) {
        return getPrimaryConditionClause((BackupCollection) model);
    }

    /**
     * Writes id as well as the other columns; ModelAdapter's update sets the row from these values.
     */
    public final void bindToContentValues(ContentValues values, BackupCollection model) {
        values.put(BackupCollectionProperties.id.getCursorKey(), model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public void bindToContentValues(ContentValues values, com.raizlabs.android.dbflow.structure.Model model) {
        bindToContentValues(values, (BackupCollection) model);
    }

    /**
     * Leaves id out, which bindToContentValues then adds for updates; null strings become SQL NULL
     * rather than being skipped.
     */
    public final void bindToInsertValues(ContentValues values, BackupCollection model) {
        values.put(BackupCollectionProperties.eventId.getCursorKey(), model.eventId);
        values.put(BackupCollectionProperties.collectionId.getCursorKey(), model.collectionId);
        if (model.attendeeName != null) {
            values.put(BackupCollectionProperties.attendeeName.getCursorKey(), model.attendeeName);
        } else {
            values.putNull(BackupCollectionProperties.attendeeName.getCursorKey());
        }
        if (model.attendeePinyinName != null) {
            values.put(BackupCollectionProperties.attendeePinyinName.getCursorKey(), model.attendeePinyinName);
        } else {
            values.putNull(BackupCollectionProperties.attendeePinyinName.getCursorKey());
        }
        if (model.attendeeImg != null) {
            values.put(BackupCollectionProperties.attendeeImg.getCursorKey(), model.attendeeImg);
        } else {
            values.putNull(BackupCollectionProperties.attendeeImg.getCursorKey());
        }
        if (model.attendeeCheckInTime != null) {
            values.put(BackupCollectionProperties.attendeeCheckInTime.getCursorKey(), model.attendeeCheckInTime);
        } else {
            values.putNull(BackupCollectionProperties.attendeeCheckInTime.getCursorKey());
        }
        if (model.attendeeBarcode != null) {
            values.put(BackupCollectionProperties.attendeeBarcode.getCursorKey(), model.attendeeBarcode);
        } else {
            values.putNull(BackupCollectionProperties.attendeeBarcode.getCursorKey());
        }
    }

    /**
     * Offsets are relative to start, and the seven slots follow the column order in
     * getInsertStatementQuery. With start 0, eventId binds to placeholder 1, collectionId to 2,
     * and attendeeBarcode to 7. Changing a column's position in either place means changing it in
     * both. eventId and collectionId are ints widened to long. The null checks write SQL NULL
     * instead of passing a null string to bindString.
     */
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, BackupCollection model, int start) {
        statement.bindLong(start + 1, model.eventId);
        statement.bindLong(start + 2, model.collectionId);
        if (model.attendeeName != null) {
            statement.bindString(start + 3, model.attendeeName);
        } else {
            statement.bindNull(start + 3);
        }
        if (model.attendeePinyinName != null) {
            statement.bindString(start + 4, model.attendeePinyinName);
        } else {
            statement.bindNull(start + 4);
        }
        if (model.attendeeImg != null) {
            statement.bindString(start + 5, model.attendeeImg);
        } else {
            statement.bindNull(start + 5);
        }
        if (model.attendeeCheckInTime != null) {
            statement.bindString(start + 6, model.attendeeCheckInTime);
        } else {
            statement.bindNull(start + 6);
        }
        if (model.attendeeBarcode != null) {
            statement.bindString(start + 7, model.attendeeBarcode);
        } else {
            statement.bindNull(start + 7);
        }
    }

    @Override
    public void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, com.raizlabs.android.dbflow.structure.Model model, int start) {
        bindToInsertStatement(statement, (BackupCollection) model, start);
    }

    /**
     * Short-circuits to false, with no query, when id is 0 or negative. An unsaved model, or one
     * loaded from a row with a NULL or missing id, is treated as absent. Otherwise it runs SELECT
     * COUNT(*) with the primary condition and reports whether at least one row matched.
     */
    public final boolean exists(BackupCollection model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        return model.id > 0 && new com.raizlabs.android.dbflow.sql.language.Select(com.raizlabs.android.dbflow.sql.language.Method.count())
                .from(BackupCollection.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public boolean exists(com.raizlabs.android.dbflow.structure.Model model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        return exists((BackupCollection) model, wrapper);
    }

    /**
     * Looks up columns by name, so a partial projection still works. Any absent or NULL column
     * becomes 0 for the numeric fields and null for the strings. id is read with getLong, and
     * eventId and collectionId with getInt, matching the field types. All fields are overwritten,
     * so nothing survives from a previous row.
     */
    public final void loadFromCursor(Cursor cursor, BackupCollection model) {
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getLong(index_id);
        } else {
            model.id = 0;
        }
        int index_eventId = cursor.getColumnIndex("eventId");
        if (index_eventId != -1 && !cursor.isNull(index_eventId)) {
            model.eventId = cursor.getInt(index_eventId);
        } else {
            model.eventId = 0;
        }
        int index_collectionId = cursor.getColumnIndex("collectionId");
        if (index_collectionId != -1 && !cursor.isNull(index_collectionId)) {
            model.collectionId = cursor.getInt(index_collectionId);
        } else {
            model.collectionId = 0;
        }
        int index_attendeeName = cursor.getColumnIndex("attendeeName");
        if (index_attendeeName != -1 && !cursor.isNull(index_attendeeName)) {
            model.attendeeName = cursor.getString(index_attendeeName);
        } else {
            model.attendeeName = null;
        }
        int index_attendeePinyinName = cursor.getColumnIndex("attendeePinyinName");
        if (index_attendeePinyinName != -1 && !cursor.isNull(index_attendeePinyinName)) {
            model.attendeePinyinName = cursor.getString(index_attendeePinyinName);
        } else {
            model.attendeePinyinName = null;
        }
        int index_attendeeImg = cursor.getColumnIndex("attendeeImg");
        if (index_attendeeImg != -1 && !cursor.isNull(index_attendeeImg)) {
            model.attendeeImg = cursor.getString(index_attendeeImg);
        } else {
            model.attendeeImg = null;
        }
        int index_attendeeCheckInTime = cursor.getColumnIndex("attendeeCheckInTime");
        if (index_attendeeCheckInTime != -1 && !cursor.isNull(index_attendeeCheckInTime)) {
            model.attendeeCheckInTime = cursor.getString(index_attendeeCheckInTime);
        } else {
            model.attendeeCheckInTime = null;
        }
        int index_attendeeBarcode = cursor.getColumnIndex("attendeeBarcode");
        if (index_attendeeBarcode != -1 && !cursor.isNull(index_attendeeBarcode)) {
            model.attendeeBarcode = cursor.getString(index_attendeeBarcode);
        } else {
            model.attendeeBarcode = null;
        }
    }

    @Override
    public void loadFromCursor(Cursor cursor, com.raizlabs.android.dbflow.structure.Model model) {
        loadFromCursor(cursor, (BackupCollection) model);
    }

    /**
     * Accepts any Number for the row id returned by the insert and narrows it with longValue,
     * keeping the model's id in step with the row it now matches.
     */
    public final void updateAutoIncrement(BackupCollection model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public void updateAutoIncrement(com.raizlabs.android.dbflow.structure.Model model, Number id) {
        updateAutoIncrement((BackupCollection) model, id);
    }

    /**
     * IF NOT EXISTS lets this run against a database that already has the table without error.
     * AUTOINCREMENT makes SQLite assign id on insert, which is why the insert query and statement
     * leave that column out.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `BackupCollection`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`eventId` INTEGER,`collectionId` INTEGER,`attendeeName` TEXT,`attendeePinyinName` TEXT,`attendeeImg` TEXT,`attendeeCheckInTime` TEXT,`attendeeBarcode` TEXT);";
    }

    @Override
    public final String getTableName() {
        // The backticks are part of the returned name, so callers that build SQL from it get a
        // quoted identifier.
        return "`BackupCollection`";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Seven columns and seven placeholders. Their order is the index order that
        // bindToInsertStatement relies on.
        return "INSERT INTO `BackupCollection`(`eventId`,`collectionId`,`attendeeName`,`attendeePinyinName`,`attendeeImg`,`attendeeCheckInTime`,`attendeeBarcode`) VALUES (?,?,?,?,?,?,?)";
    }

    /**
     * A new empty model has id 0 and every string null until loadFromCursor or the caller fills
     * it.
     */
    public final BackupCollection createModel() {
        return new BackupCollection();
    }

    @Override
    public com.raizlabs.android.dbflow.structure.Model newInstance() {
        return createModel();
    }
}
