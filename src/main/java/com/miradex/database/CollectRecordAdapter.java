/*
 * Connects CollectRecord models to their table for DBFlow. The bind methods write a model into a
 * row, loadFromCursor reads one back, and updateAutoIncrement copies the SQLite-assigned id back
 * after an insert. The insert query, bindToInsertValues and bindToInsertStatement all list the
 * same six data columns in the same order, and id is left out so SQLite assigns it. A change to
 * one column must be made in all of them and in the creation query.
 */
package com.miradex.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Maps {@link CollectRecord} models (one code scanned at a collection point) to and from rows of
 * the CollectRecord table. EventConverter adds its syncState column, which no field maps.
 */
public final class CollectRecordAdapter extends ModelAdapter<CollectRecord> {

    public CollectRecordAdapter(DatabaseHolder holder, DatabaseDefinition associatedDatabase) {
        super(associatedDatabase);
    }

    /**
     * The primary key is id alone, so a model whose id is still 0 matches no stored row, because
     * AUTOINCREMENT ids start at 1.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(CollectRecord model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(CollectRecordProperties.id.eq(model.id));
        return clause;
    }

    @Override
    public final Class<CollectRecord> getModelClass() {
        return CollectRecord.class;
    }

    /**
     * Every column but id; null Strings are stored as NULL.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, CollectRecord model) {
        values.put(CollectRecordProperties.eventId.getCursorKey(), model.eventId);
        values.put(CollectRecordProperties.collectionId.getCursorKey(), model.collectionId);
        if (model.attendeeCheckInTime != null) {
            values.put(CollectRecordProperties.attendeeCheckInTime.getCursorKey(), model.attendeeCheckInTime);
        } else {
            values.putNull(CollectRecordProperties.attendeeCheckInTime.getCursorKey());
        }
        if (model.attendeeBarcode != null) {
            values.put(CollectRecordProperties.attendeeBarcode.getCursorKey(), model.attendeeBarcode);
        } else {
            values.putNull(CollectRecordProperties.attendeeBarcode.getCursorKey());
        }
        values.put(CollectRecordProperties.isLegal.getCursorKey(), model.isLegal);
        values.put(CollectRecordProperties.collectIsSync.getCursorKey(), model.collectIsSync);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, CollectRecord model) {
        // getColumnIndex gives -1 when the query did not select this column. A partial projection
        // therefore leaves each field at its default (0 or null) instead of throwing, and a NULL
        // value gets the same default.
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
        int index_isLegal = cursor.getColumnIndex("isLegal");
        if (index_isLegal != -1 && !cursor.isNull(index_isLegal)) {
            model.isLegal = cursor.getInt(index_isLegal);
        } else {
            model.isLegal = 0;
        }
        // A NULL or missing collectIsSync reads as 0, which cannot be told apart from a stored 0.
        int index_collectIsSync = cursor.getColumnIndex("collectIsSync");
        if (index_collectIsSync != -1 && !cursor.isNull(index_collectIsSync)) {
            model.collectIsSync = cursor.getInt(index_collectIsSync);
        } else {
            model.collectIsSync = 0;
        }
    }

    /**
     * Called after an insert with the new row id. For example, the first insert into an empty
     * table sets id to 1.
     */
    @Override
    public final void updateAutoIncrement(CollectRecord model, Number id) {
        model.id = id.longValue();
    }

    /**
     * Binds in the column order of getInsertStatementQuery, from start + 1.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CollectRecord model, int start) {
        // start shifts every placeholder. With start 0, eventId binds to placeholder 1 and
        // collectIsSync to placeholder 6, matching the six question marks of the insert query.
        statement.bindLong(start + 1, model.eventId);
        statement.bindLong(start + 2, model.collectionId);
        if (model.attendeeCheckInTime != null) {
            statement.bindString(start + 3, model.attendeeCheckInTime);
        } else {
            statement.bindNull(start + 3);
        }
        if (model.attendeeBarcode != null) {
            statement.bindString(start + 4, model.attendeeBarcode);
        } else {
            statement.bindNull(start + 4);
        }
        statement.bindLong(start + 5, model.isLegal);
        statement.bindLong(start + 6, model.collectIsSync);
    }

    /**
     * Short-circuits on id <= 0, so an unsaved model never runs the COUNT query. Otherwise the row
     * exists when the count over the id clause is above 0.
     */
    @Override
    public final boolean exists(CollectRecord model, DatabaseWrapper wrapper) {
        return model.id > 0
                && new Select(Method.count()).from(CollectRecord.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Unlike bindToInsertValues this also writes id, so the values address one existing row.
     */
    @Override
    public final void bindToContentValues(ContentValues values, CollectRecord model) {
        values.put(CollectRecordProperties.id.getCursorKey(), model.id);
        bindToInsertValues(values, model);
    }

    /**
     * id is omitted so that AUTOINCREMENT assigns it, and updateAutoIncrement then stores it on
     * the model.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `CollectRecord`(`eventId`,`collectionId`,`attendeeCheckInTime`,`attendeeBarcode`,`isLegal`,`collectIsSync`) VALUES (?,?,?,?,?,?)";
    }

    /**
     * IF NOT EXISTS makes this a no-op on an installed database. Column changes there must come
     * through a migration, as syncState does, not by editing this statement.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `CollectRecord`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`eventId` INTEGER,`collectionId` INTEGER,`attendeeCheckInTime` TEXT,`attendeeBarcode` TEXT,`isLegal` INTEGER,`collectIsSync` INTEGER);";
    }

    @Override
    public final String getTableName() {
        // The name is returned in backticks, matching how the insert and create queries quote it.
        return "`CollectRecord`";
    }

    @Override
    public final CollectRecord newInstance() {
        return new CollectRecord();
    }
}
