package com.miradex.database;

import android.content.ContentValues;
import android.database.Cursor;

//CollectList 表的模型适配器
public final class CollectListAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter {

    /**
     * Only config is passed to the superclass; databaseDefinition is not stored or used here.
     */
    public CollectListAdapter(com.raizlabs.android.dbflow.config.DatabaseHolder databaseDefinition, com.raizlabs.android.dbflow.config.DatabaseDefinition config) {
        super(config);
    }

    //按主键 id 查找的条件
    public final com.raizlabs.android.dbflow.sql.language.ConditionGroup a(CollectionRecord model) {
        com.raizlabs.android.dbflow.sql.language.ConditionGroup clause = com.raizlabs.android.dbflow.sql.language.ConditionGroup.h();
        clause.b(CollectionColumns.idColumn.a(model.collectId));
        return clause;
    }

    @Override
    public com.raizlabs.android.dbflow.sql.language.ConditionGroup a(com.raizlabs.android.dbflow.structure.e model) {
        return a((CollectionRecord) model);
    }

    @Override
    public final Class<CollectionRecord> a() {
        return CollectionRecord.class;
    }

    /**
     * Writes every column except id. Null strings are written as explicit NULLs, so an update
     * clears the column instead of leaving its old value. Int fields are always written, and 0 is
     * stored as 0.
     */
    public final void a(ContentValues values, CollectionRecord model) {
        values.put(CollectionColumns.eventIdColumn.f(), model.eventId);
        values.put(CollectionColumns.collectPointIdColumn.f(), model.collectPointId);

        if (model.collectionName != null) {
            values.put(CollectionColumns.collectionNameColumn.f(), model.collectionName);
        } else {
            values.putNull(CollectionColumns.collectionNameColumn.f());
        }

        if (model.userEmail != null) {
            values.put(CollectionColumns.userEmailColumn.f(), model.userEmail);
        } else {
            values.putNull(CollectionColumns.userEmailColumn.f());
        }

        values.put(CollectionColumns.collectionTypeColumn.f(), model.collectionType);
        values.put(CollectionColumns.isAllTicketColumn.f(), model.isAllTicket);
        values.put(CollectionColumns.availableDateTypeColumn.f(), model.availableDateType);

        if (model.startTime != null) {
            values.put(CollectionColumns.startTimeColumn.f(), model.startTime);
        } else {
            values.putNull(CollectionColumns.startTimeColumn.f());
        }

        if (model.endTime != null) {
            values.put(CollectionColumns.endTimeColumn.f(), model.endTime);
        } else {
            values.putNull(CollectionColumns.endTimeColumn.f());
        }

        values.put(CollectionColumns.isBeginColumn.f(), model.isBegin);
        values.put(CollectionColumns.isRepeatColumn.f(), model.isRepeat);
        values.put(CollectionColumns.exportColumn.f(), model.export);
        values.put(CollectionColumns.checkinCountColumn.f(), model.checkinCount);

        if (model.ticketNames != null) {
            values.put(CollectionColumns.ticketStrColumn.f(), model.ticketNames);
        } else {
            values.putNull(CollectionColumns.ticketStrColumn.f());
        }

        if (model.ticketIdStr != null) {
            values.put(CollectionColumns.ticketIdStrColumn.f(), model.ticketIdStr);
        } else {
            values.putNull(CollectionColumns.ticketIdStrColumn.f());
        }

        values.put(CollectionColumns.showNumColumn.f(), model.showNum);
    }

    @Override
    public void a(ContentValues values, com.raizlabs.android.dbflow.structure.e model) {
        // The generic entry point goes through b(), which does include id, unlike the typed
        // overload above.
        b(values, (CollectionRecord) model);
    }

    /**
     * A column that is missing from the cursor (index -1) or is SQL NULL becomes 0 or null. A
     * loaded 0 therefore cannot be told apart from a stored NULL or an absent column.
     */
    public final void a(Cursor cursor, CollectionRecord model) {
        // These literal names must match the column names in d() and CollectionColumns, or the
        // field silently falls back to its default.
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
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
    public void a(Cursor cursor, com.raizlabs.android.dbflow.structure.e model) {
        a(cursor, (CollectionRecord) model);
    }

    //写回自增生成的 id
    public final void a(CollectionRecord model, Number number) {
        model.collectId = number.longValue();
    }

    /**
     * Binds parameters in the column order of c(), shifted by offset i. With i = 0, eventId goes
     * to slot 1 and showNum to slot 16; with i = 3 they go to slots 4 and 19. id is not bound, so
     * AUTOINCREMENT assigns it.
     */
    public final void a(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, CollectionRecord model, int i) {

        statement.a(1 + i, model.eventId);
        statement.a(2 + i, model.collectPointId);

        if (model.collectionName != null) {
            statement.a(3 + i, model.collectionName);
        } else {
            // The null branch uses the index-only call, mirroring putNull in the ContentValues
            // path.
            statement.a(3 + i);
        }

        if (model.userEmail != null) {
            statement.a(4 + i, model.userEmail);
        } else {
            statement.a(4 + i);
        }

        statement.a(5 + i, model.collectionType);
        statement.a(6 + i, model.isAllTicket);
        statement.a(7 + i, model.availableDateType);

        if (model.startTime != null) {
            statement.a(8 + i, model.startTime);
        } else {
            statement.a(8 + i);
        }

        if (model.endTime != null) {
            statement.a(9 + i, model.endTime);
        } else {
            statement.a(9 + i);
        }

        statement.a(10 + i, model.isBegin);
        statement.a(11 + i, model.isRepeat);
        statement.a(12 + i, model.export);
        statement.a(13 + i, model.checkinCount);

        if (model.ticketNames != null) {
            statement.a(14 + i, model.ticketNames);
        } else {
            statement.a(14 + i);
        }

        if (model.ticketIdStr != null) {
            statement.a(15 + i, model.ticketIdStr);
        } else {
            statement.a(15 + i);
        }

        statement.a(16 + i, model.showNum);
    }

    @Override
    public void a(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, com.raizlabs.android.dbflow.structure.e model, int i) {
        a(statement, (CollectionRecord) model, i);
    }

    @Override
    public void a(com.raizlabs.android.dbflow.structure.e model, Number number) {
        a((CollectionRecord) model, number);
    }

    //id 大于 0 且表中能按主键查到记录时才算存在
    public final boolean a(CollectionRecord model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        // An id of 0 or less short-circuits to false without querying, so a model that was never
        // saved is not treated as existing. Otherwise it counts rows that match the primary key.
        return model.collectId > 0L
                && new com.raizlabs.android.dbflow.sql.language.Select(com.raizlabs.android.dbflow.sql.language.Method.a(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]))
                .a(CollectionRecord.class).a(new com.raizlabs.android.dbflow.sql.language.o[]{a(model)}).a(wrapper) > 0L;
    }

    @Override
    public boolean a(com.raizlabs.android.dbflow.structure.e model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        return a((CollectionRecord) model, wrapper);
    }

    @Override
    public final String b() {
        // The backtick-quoted name must stay identical to the one used in c() and d().
        return "`CollectList`";
    }

    public final void b(ContentValues values, CollectionRecord model) {
        values.put(CollectionColumns.idColumn.f(), model.collectId);
        a(values, model);
    }

    @Override
    public final String c() {
        // Lists 16 columns and 16 placeholders with id left out. Adding or reordering a column
        // means changing this list, the binds in a(statement, model, i), and the schema together.
        String s = "INSERT INTO ";
        s += "`CollectList`(";
        s += "`eventId`,`collectPointId`,`collectionName`,`userEmail`,`collectionType`,`isAllTicket`,`availableDateType`,`startTime`,`endTime`,`isBegin`,`isRepeat`,`export`,`checkinCount`,`ticketStr`,`ticketIdStr`,`showNum`) VALUES (";
        s += "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        return s;
    }

    @Override
    public final String d() {
        // IF NOT EXISTS leaves an existing table untouched, so a column added here does not reach
        // a database that already has CollectList.
        String s = "CREATE TABLE IF NOT EXISTS ";
        s += "`CollectList`(";
        s += "`id` INTEGER PRIMARY KEY AUTOINCREMENT,`eventId` INTEGER,`collectPointId` INTEGER,`collectionName` TEXT,`userEmail` TEXT,`collectionType` INTEGER,`isAllTicket` INTEGER,`availableDateType` INTEGER,`startTime` TEXT,`endTime` TEXT,`isBegin` INTEGER,`isRepeat` INTEGER,`export` INTEGER,`checkinCount` INTEGER,`ticketStr` TEXT,`ticketIdStr` TEXT,`showNum` INTEGER);";
        return s;
    }

    /**
     * Supplies a fresh empty model for the cursor loader to fill in.
     */
    public final CollectionRecord e() {
        return new CollectionRecord();
    }

    @Override
    public com.raizlabs.android.dbflow.structure.e f() {
        return e();
    }
}
