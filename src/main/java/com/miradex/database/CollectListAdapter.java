/*
 * Maps CollectionRecord objects to and from rows of the CollectList SQLite table for the DBFlow
 * ORM. Inserts fill the prepared statement from getInsertStatementQuery through
 * bindToInsertStatement and leave id to AUTOINCREMENT; updateAutoIncrement then writes the
 * generated key back onto the model. The ContentValues path uses the column keys from
 * CollectionColumns, with bindToContentValues adding id on top of bindToInsertValues. Reads go
 * through loadFromCursor, and exists shares the id-based condition from getPrimaryConditionClause.
 * The column lists in getCreationQuery, getInsertStatementQuery and the bind methods must stay in
 * the same order, and each generic Model override casts to CollectionRecord, so any other model
 * type throws ClassCastException.
 */
package com.miradex.database;

import android.content.ContentValues;
import android.database.Cursor;

//CollectList 表的模型适配器
public final class CollectListAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter {

    /**
     * Only databaseDefinition is passed to the superclass; holder is not stored or used here.
     */
    public CollectListAdapter(com.raizlabs.android.dbflow.config.DatabaseHolder holder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    //按主键 id 查找的条件
    public final com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(CollectionRecord model) {
        com.raizlabs.android.dbflow.sql.language.ConditionGroup clause = com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause();
        // The key is a single column, so the group holds exactly one condition, id = collectId,
        // and anything built on it addresses at most one row; exists below uses it as its WHERE
        // clause.
        clause.and(CollectionColumns.idColumn.eq(model.collectId));
        return clause;
    }

    @Override
    public com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(com.raizlabs.android.dbflow.structure.Model model) {
        return getPrimaryConditionClause((CollectionRecord) model);
    }

    @Override
    public final Class<CollectionRecord> getModelClass() {
        return CollectionRecord.class;
    }

    /**
     * Puts every column except id, keyed by each CollectionColumns property's cursor key. Nullable
     * String fields get an explicit putNull, so the key is always present and an update through
     * these values sets that column to NULL instead of leaving it unchanged.
     */
    public final void bindToInsertValues(ContentValues values, CollectionRecord model) {
        // Numeric fields are put without a null check, unlike the String fields below; on read,
        // loadFromCursor turns both a NULL and a missing column back into 0, so a stored 0 and an
        // absent value look the same afterwards.
        values.put(CollectionColumns.eventIdColumn.getCursorKey(), model.eventId);
        values.put(CollectionColumns.collectPointIdColumn.getCursorKey(), model.collectPointId);

        if (model.collectionName != null) {
            values.put(CollectionColumns.collectionNameColumn.getCursorKey(), model.collectionName);
        } else {
            values.putNull(CollectionColumns.collectionNameColumn.getCursorKey());
        }

        if (model.userEmail != null) {
            values.put(CollectionColumns.userEmailColumn.getCursorKey(), model.userEmail);
        } else {
            values.putNull(CollectionColumns.userEmailColumn.getCursorKey());
        }

        values.put(CollectionColumns.collectionTypeColumn.getCursorKey(), model.collectionType);
        values.put(CollectionColumns.isAllTicketColumn.getCursorKey(), model.isAllTicket);
        values.put(CollectionColumns.availableDateTypeColumn.getCursorKey(), model.availableDateType);

        // startTime and endTime are stored as TEXT exactly as the model holds them; nothing here
        // parses or checks their format.
        if (model.startTime != null) {
            values.put(CollectionColumns.startTimeColumn.getCursorKey(), model.startTime);
        } else {
            values.putNull(CollectionColumns.startTimeColumn.getCursorKey());
        }

        if (model.endTime != null) {
            values.put(CollectionColumns.endTimeColumn.getCursorKey(), model.endTime);
        } else {
            values.putNull(CollectionColumns.endTimeColumn.getCursorKey());
        }

        values.put(CollectionColumns.isBeginColumn.getCursorKey(), model.isBegin);
        values.put(CollectionColumns.isRepeatColumn.getCursorKey(), model.isRepeat);
        values.put(CollectionColumns.exportColumn.getCursorKey(), model.export);
        values.put(CollectionColumns.checkinCountColumn.getCursorKey(), model.checkinCount);

        // The field is ticketNames but the column key is ticketStr; loadFromCursor reads ticketStr
        // back into ticketNames, so renaming either side must keep this pairing.
        if (model.ticketNames != null) {
            values.put(CollectionColumns.ticketStrColumn.getCursorKey(), model.ticketNames);
        } else {
            values.putNull(CollectionColumns.ticketStrColumn.getCursorKey());
        }

        if (model.ticketIdStr != null) {
            values.put(CollectionColumns.ticketIdStrColumn.getCursorKey(), model.ticketIdStr);
        } else {
            values.putNull(CollectionColumns.ticketIdStrColumn.getCursorKey());
        }

        values.put(CollectionColumns.showNumColumn.getCursorKey(), model.showNum);
    }

    @Override
    public void bindToContentValues(ContentValues values, com.raizlabs.android.dbflow.structure.Model model) {
        // The generic entry point goes through the typed bindToContentValues, which includes id,
        // unlike bindToInsertValues above.
        bindToContentValues(values, (CollectionRecord) model);
    }

    /**
     * Columns are found by name, not position, so a cursor from a narrower or reordered projection
     * still works. A column that is absent or NULL resets its field to 0 or null, overwriting
     * whatever the model held before the call.
     */
    public final void loadFromCursor(Cursor cursor, CollectionRecord model) {
        // These literal names must match getCreationQuery() and CollectionColumns, or the
        // field silently falls back to its default.
        int columnIndex = cursor.getColumnIndex("id");
        // The -1 test must come first: && short-circuits, so isNull is never called with an index
        // that is not in the cursor.
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            // Only id is read with getLong; every other INTEGER column below uses getInt, so
            // stored values there must fit in an int to come back unchanged.
            model.collectId = cursor.getLong(columnIndex);
        } else {
            model.collectId = 0L;
        }
        int columnIndex1 = cursor.getColumnIndex("eventId");
        if (columnIndex1 != -1 && !cursor.isNull(columnIndex1)) {
            model.eventId = cursor.getInt(columnIndex1);
        } else {
            model.eventId = 0;
        }
        int columnIndex2 = cursor.getColumnIndex("collectPointId");
        if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
            model.collectPointId = cursor.getInt(columnIndex2);
        } else {
            model.collectPointId = 0;
        }
        int columnIndex3 = cursor.getColumnIndex("collectionName");
        if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
            model.collectionName = cursor.getString(columnIndex3);
        } else {
            model.collectionName = null;
        }
        int columnIndex4 = cursor.getColumnIndex("userEmail");
        if (columnIndex4 != -1 && !cursor.isNull(columnIndex4)) {
            model.userEmail = cursor.getString(columnIndex4);
        } else {
            model.userEmail = null;
        }
        int columnIndex5 = cursor.getColumnIndex("collectionType");
        if (columnIndex5 != -1 && !cursor.isNull(columnIndex5)) {
            model.collectionType = cursor.getInt(columnIndex5);
        } else {
            model.collectionType = 0;
        }
        int columnIndex6 = cursor.getColumnIndex("isAllTicket");
        if (columnIndex6 != -1 && !cursor.isNull(columnIndex6)) {
            model.isAllTicket = cursor.getInt(columnIndex6);
        } else {
            model.isAllTicket = 0;
        }
        int columnIndex7 = cursor.getColumnIndex("availableDateType");
        if (columnIndex7 != -1 && !cursor.isNull(columnIndex7)) {
            model.availableDateType = cursor.getInt(columnIndex7);
        } else {
            model.availableDateType = 0;
        }
        int columnIndex8 = cursor.getColumnIndex("startTime");
        if (columnIndex8 != -1 && !cursor.isNull(columnIndex8)) {
            model.startTime = cursor.getString(columnIndex8);
        } else {
            model.startTime = null;
        }
        int columnIndex9 = cursor.getColumnIndex("endTime");
        if (columnIndex9 != -1 && !cursor.isNull(columnIndex9)) {
            model.endTime = cursor.getString(columnIndex9);
        } else {
            model.endTime = null;
        }
        int columnIndex10 = cursor.getColumnIndex("isBegin");
        if (columnIndex10 != -1 && !cursor.isNull(columnIndex10)) {
            model.isBegin = cursor.getInt(columnIndex10);
        } else {
            model.isBegin = 0;
        }
        int columnIndex11 = cursor.getColumnIndex("isRepeat");
        if (columnIndex11 != -1 && !cursor.isNull(columnIndex11)) {
            model.isRepeat = cursor.getInt(columnIndex11);
        } else {
            model.isRepeat = 0;
        }
        int columnIndex12 = cursor.getColumnIndex("export");
        if (columnIndex12 != -1 && !cursor.isNull(columnIndex12)) {
            model.export = cursor.getInt(columnIndex12);
        } else {
            model.export = 0;
        }
        int columnIndex13 = cursor.getColumnIndex("checkinCount");
        if (columnIndex13 != -1 && !cursor.isNull(columnIndex13)) {
            model.checkinCount = cursor.getInt(columnIndex13);
        } else {
            model.checkinCount = 0;
        }
        // This column lands in ticketNames, mirroring the ticketStr key used in bindToInsertValues
        // and slot 14 in bindToInsertStatement.
        int columnIndex14 = cursor.getColumnIndex("ticketStr");
        if (columnIndex14 != -1 && !cursor.isNull(columnIndex14)) {
            model.ticketNames = cursor.getString(columnIndex14);
        } else {
            model.ticketNames = null;
        }
        int columnIndex15 = cursor.getColumnIndex("ticketIdStr");
        if (columnIndex15 != -1 && !cursor.isNull(columnIndex15)) {
            model.ticketIdStr = cursor.getString(columnIndex15);
        } else {
            model.ticketIdStr = null;
        }
        int columnIndex16 = cursor.getColumnIndex("showNum");
        if (columnIndex16 != -1 && !cursor.isNull(columnIndex16)) {
            model.showNum = cursor.getInt(columnIndex16);
        } else {
            model.showNum = 0;
        }
    }

    @Override
    public void loadFromCursor(Cursor cursor, com.raizlabs.android.dbflow.structure.Model model) {
        loadFromCursor(cursor, (CollectionRecord) model);
    }

    //写回自增生成的 id
    public final void updateAutoIncrement(CollectionRecord model, Number id) {
        // longValue() keeps the whole key for the long-valued id. A generated id of 42 becomes
        // collectId 42, and from then on exists and getPrimaryConditionClause target that row.
        model.collectId = id.longValue();
    }

    /**
     * Binds parameters in the column order of getInsertStatementQuery(), shifted by offset i.
     * With i = 0, eventId goes to slot 1 and showNum to slot 16; with i = 3 they go to slots 4
     * and 19. id is not bound, so AUTOINCREMENT assigns it.
     */
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CollectionRecord model, int i) {

        // Slots start at 1 + i because SQLite statement parameters are 1-based; slot 0 does not
        // exist.
        statement.bindLong(1 + i, model.eventId);
        statement.bindLong(2 + i, model.collectPointId);

        // A null String is bound with bindNull so the column stores SQL NULL, which loadFromCursor
        // maps back to null. The same branch repeats for every String field below.
        if (model.collectionName != null) {
            statement.bindString(3 + i, model.collectionName);
        } else {
            statement.bindNull(3 + i);
        }

        if (model.userEmail != null) {
            statement.bindString(4 + i, model.userEmail);
        } else {
            statement.bindNull(4 + i);
        }

        // These three INTEGER columns take slots 5 to 7, matching collectionType, isAllTicket and
        // availableDateType in the INSERT column list.
        statement.bindLong(5 + i, model.collectionType);
        statement.bindLong(6 + i, model.isAllTicket);
        statement.bindLong(7 + i, model.availableDateType);

        if (model.startTime != null) {
            statement.bindString(8 + i, model.startTime);
        } else {
            statement.bindNull(8 + i);
        }

        if (model.endTime != null) {
            statement.bindString(9 + i, model.endTime);
        } else {
            statement.bindNull(9 + i);
        }

        statement.bindLong(10 + i, model.isBegin);
        statement.bindLong(11 + i, model.isRepeat);
        statement.bindLong(12 + i, model.export);
        statement.bindLong(13 + i, model.checkinCount);

        if (model.ticketNames != null) {
            statement.bindString(14 + i, model.ticketNames);
        } else {
            statement.bindNull(14 + i);
        }

        if (model.ticketIdStr != null) {
            statement.bindString(15 + i, model.ticketIdStr);
        } else {
            statement.bindNull(15 + i);
        }

        // Slot 16 + i is the last one; with i = 0 it fills the final placeholder of the 16 in
        // getInsertStatementQuery.
        statement.bindLong(16 + i, model.showNum);
    }

    @Override
    public void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, com.raizlabs.android.dbflow.structure.Model model, int i) {
        bindToInsertStatement(statement, (CollectionRecord) model, i);
    }

    @Override
    public void updateAutoIncrement(com.raizlabs.android.dbflow.structure.Model model, Number id) {
        updateAutoIncrement((CollectionRecord) model, id);
    }

    //id 大于 0 且表中能按主键查到记录时才算存在
    public final boolean exists(CollectionRecord model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        // The id test runs first and short-circuits, so collectId 0 or below reports false without
        // touching the database. Otherwise the code runs SELECT COUNT(*) FROM CollectList WHERE id
        // = collectId on the given wrapper, and any count above 0 counts as present.
        return model.collectId > 0L
                && new com.raizlabs.android.dbflow.sql.language.Select(com.raizlabs.android.dbflow.sql.language.Method.count())
                .from(CollectionRecord.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    @Override
    public boolean exists(com.raizlabs.android.dbflow.structure.Model model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        return exists((CollectionRecord) model, wrapper);
    }

    @Override
    public final String getTableName() {
        // The backtick-quoted name must stay identical to the one used in getInsertStatementQuery()
        // and getCreationQuery().
        return "`CollectList`";
    }

    /**
     * Puts id and then delegates the other 16 columns, covering all 17 table columns. A model that
     * was never inserted still contributes id 0 here.
     */
    public final void bindToContentValues(ContentValues values, CollectionRecord model) {
        values.put(CollectionColumns.idColumn.getCursorKey(), model.collectId);
        bindToInsertValues(values, model);
    }

    @Override
    public final String getInsertStatementQuery() {
        // Lists 16 columns and 16 placeholders with id left out. Adding or reordering a column
        // means changing this list, the binds in bindToInsertStatement, and the schema together.
        String s = "INSERT INTO ";
        s += "`CollectList`(";
        // This order fixes the slot numbers: eventId is slot 1, ticketStr is slot 14 (filled from
        // ticketNames) and showNum is slot 16.
        s += "`eventId`,`collectPointId`,`collectionName`,`userEmail`,`collectionType`,`isAllTicket`,`availableDateType`,`startTime`,`endTime`,`isBegin`,`isRepeat`,`export`,`checkinCount`,`ticketStr`,`ticketIdStr`,`showNum`) VALUES (";
        s += "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        return s;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this statement do nothing when the table is already there, so
        // changing the column list here does not alter a table that already exists on disk.
        String s = "CREATE TABLE IF NOT EXISTS ";
        s += "`CollectList`(";
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, an alias of the SQLite rowid whose values are
        // not reused after rows are deleted. No column is declared NOT NULL, so every other column
        // accepts NULL.
        s += "`id` INTEGER PRIMARY KEY AUTOINCREMENT,`eventId` INTEGER,`collectPointId` INTEGER,`collectionName` TEXT,`userEmail` TEXT,`collectionType` INTEGER,`isAllTicket` INTEGER,`availableDateType` INTEGER,`startTime` TEXT,`endTime` TEXT,`isBegin` INTEGER,`isRepeat` INTEGER,`export` INTEGER,`checkinCount` INTEGER,`ticketStr` TEXT,`ticketIdStr` TEXT,`showNum` INTEGER);";
        return s;
    }

    /**
     * Returns a record with its field defaults; loadFromCursor then overwrites every mapped field.
     */
    public final CollectionRecord createModel() {
        return new CollectionRecord();
    }

    @Override
    public com.raizlabs.android.dbflow.structure.Model newInstance() {
        return createModel();
    }
}
